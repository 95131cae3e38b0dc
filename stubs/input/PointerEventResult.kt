// Stand-in for Compose UI's InternalPointerEvent.
package input

import androidx.collection.LongSparseArray
import data.PointerInputEvent

class PointerEventResult(val changes: LongSparseArray<Any>, val event: PointerInputEvent)
