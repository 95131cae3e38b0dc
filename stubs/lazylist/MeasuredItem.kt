// Stand-in for Compose's LazyStaggeredGridMeasuredItem, not in this build.
package lazylist

import layout.ObservableFlow

class MeasuredItem(val placeables: List<ObservableFlow.Placeable>, val isVertical: Boolean, val offset: Long, val key: Any?, val animator: Animator) {
    var mainAxisLayoutSize = -1

    class Animator(val keyToInfo: Map<Any?, Any?>)
}
