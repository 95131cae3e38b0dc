// Stand-in for Compose foundation's BringIntoViewSpec.
package scroll

import animation.AnimationSpec

interface BringIntoViewSpec {
    fun scrollDistance(offset: Float, size: Float, containerSize: Float): Float

    fun scrollAnimationSpec(): AnimationSpec
}
