// Stand-in for Fragment's SpecialEffectsController.Operation: c its fragment, c(effect) completes an effect.
package androidx.fragment.app

class Q0_2(val c: Target) {
    fun c(effect: Any?) {}

    class Target {
        fun getEnterTransitionCallback(): Any? = null
    }
}
