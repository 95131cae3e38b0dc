// Stand-in for Compose's InfiniteTransition (its private animations and refresh flag), not in this build.
package motion

import runtime.MutableValueState

class EffectRegistry {
    val entries = mutableListOf<RegisteredEffect>()
    val isActive = MutableValueState(false)
}
