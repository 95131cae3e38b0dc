// Stand-in for a Compose lazy layout's state: its nearest-range holder (LazyLayoutNearestRangeState, internal).
package screenstate

class LayoutState(val rangeHolder: RangeHolder) {
    class RangeHolder(val rangeState: Any?)
}
