// Stand-in for Compose Material3's SheetState: its anchored draggable state (internal) and the scroll info a Compose setter gives it.
package sheet

import scroll.ScrollInfo

class SheetState {
    val swipeState = AnchoredDragState()
    var scrollInfo: ScrollInfo? = null
}
