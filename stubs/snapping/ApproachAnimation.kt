// Stand-in for Compose foundation's ApproachAnimation (internal).
package snapping

import scroll.ScrollScope

interface ApproachAnimation {
    fun approach(scope: ScrollScope, offset: Float, velocity: Float, onStep: StepListener, continuation: AnimationContinuation): Any?
}
