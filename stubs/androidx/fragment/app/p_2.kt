// Stand-in for Fragment's DefaultSpecialEffectsController.TransitionEffect: f its transition impl (d = animateToStart), q its controller, o its pop flag, n its shared elements.
package androidx.fragment.app

class p_2(val f: Transitions) {
    var q: Any? = null

    interface Transitions {
        fun d(controller: Any, onStart: Runnable)
    }

    var o = false
    var n: Any? = null
}
