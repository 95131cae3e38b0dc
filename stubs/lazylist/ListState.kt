// Stand-in for Compose foundation's LazyListState: its scroll position's nearest range.
package lazylist

import state.MutableStateHolder

class ListState {
    val scrollPosition = ScrollPosition()

    class ScrollPosition {
        val nearestRange = MutableStateHolder(0..0)
    }
}
