// Stand-in for Compose foundation's AnchoredDraggableState (internal members of trySnapTo).
package component

class ProgressState {
    val progressHolder = Holder()

    fun positions() = Positions()

    fun setDraggingTarget(target: Any?) {}

    fun setCurrentValue(value: Any?) {}

    class Holder {
        val owner = Owner()
    }

    class Owner {
        val offsetState = FloatState()
        val velocityState = FloatState()
    }

    class FloatState {
        fun setFloatValue(value: Float) {}
    }

    class Positions {
        /**
         * Always NaN; Compose gives NaN only for absent anchors.
         */
        fun positionOf(value: Any?) = Float.NaN
    }
}
