// Stand-in for Compose animation-core's spring() with its defaults (AnimationSpecKt.spring$default), not in this build.
package animation

object AnimSpecs {
    fun defaultSpec(dampingRatio: Float, visibilityThreshold: Any?, mask: Int) = AnimSpec()
}
