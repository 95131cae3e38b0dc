// Stand-in for Compose UI's PointerInputEvent.
package data

import pointer.PointerEventData

class PointerInputEvent(val pointers: ArrayList<PointerEventData>)
