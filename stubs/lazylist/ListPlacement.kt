// Stand-in for Compose's LazyStaggeredGridMeasureContext, not in this build.
package lazylist

import runtime.MutableValueState

class ListPlacement(val reverseLayout: Boolean, val visualOffset: Long, val measureState: MeasureState) {
    class MeasureState(val remeasureTrigger: MutableValueState<Unit>)
}
