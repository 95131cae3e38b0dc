// Stand-in for Compose animation-core's VectorizedFloatAnimationSpec.
package animation

class FloatVectorizedSpec(val spec: FloatSpec) {
    /**
     * Always 0 here; Compose computes the duration from its float animations.
     */
    fun durationNanos(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector) = 0L

    fun valueFromNanos(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector) = targetValue

    fun velocityFromNanos(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector) = initialVelocity

    fun endVelocity(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector) = initialVelocity
}
