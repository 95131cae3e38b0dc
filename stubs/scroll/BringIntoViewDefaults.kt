// Stand-in for Compose foundation's BringIntoViewSpec.Companion and its DefaultScrollAnimationSpec.
package scroll

import animation.ScrollAnimationSpec

object BringIntoViewDefaults {
    val instance get() = this
    val defaultAnimationSpec = ScrollAnimationSpec()
}
