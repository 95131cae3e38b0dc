// Stand-in for Compose animation-core's AnimationState factory (AnimationStateKt.AnimationState).
package animation

object AnimationStates {
    fun createState(initialValue: Float, initialVelocity: Float, flags: Int): Any = initialValue to initialVelocity
}
