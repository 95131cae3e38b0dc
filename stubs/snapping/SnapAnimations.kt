// Stand-in for Compose foundation's SnapFlingBehavior animateWithTarget (private).
package snapping

import animation.AnimationSpec
import scroll.ScrollScope

object SnapAnimations {
    /**
     * Returns target at once, neither animating nor calling onStep as Compose does.
     */
    fun animateWithDecay(
        scope: ScrollScope,
        target: Float,
        offset: Float,
        state: Any,
        spec: AnimationSpec,
        onStep: StepListener,
        continuation: AnimationContinuation,
    ): Any? = target
}
