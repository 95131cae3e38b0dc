// Stand-in for Compose's LazyListMeasuredItem / LazyGridMeasuredItem, not in this build.
package staggered

import layout.ObservableFlow

class LaneItem(val placeables: List<ObservableFlow.Placeable>, val placeableOffsets: IntArray, val reverseLayout: Boolean, val isVertical: Boolean, val visualOffset: Long) {
    var mainAxisLayoutSize = Int.MIN_VALUE
}
