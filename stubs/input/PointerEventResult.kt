// Stand-in for Compose UI's InternalPointerEvent.
package input

import collection.LongSparseMap
import data.PointerInputEvent

class PointerEventResult(val changes: LongSparseMap, val event: PointerInputEvent)
