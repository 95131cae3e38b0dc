// Stand-in for Compose Material3's AnchoredDraggableState (internal): its drag scope, anchors, offset and velocity states, drag target, current value and confirmValueChange.
package sheet

class AnchoredDragState {
    val dragScope get() = this
    val state get() = this
    val offset = FloatState()
    val lastVelocity = FloatState()
    val confirmValueChange: (SheetValue) -> Boolean = { true }
    fun getAnchors() = this
    fun positionOf(value: SheetValue) = Float.NaN
    fun setAnimationTarget(target: SheetValue?) {}
    fun setCurrentValue(value: SheetValue) {}

    class FloatState {
        fun setFloatValue(value: Float) {}
    }
}
