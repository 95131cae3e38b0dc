// Stand-in for Fragment's DefaultSpecialEffectsController.AnimationEffect: c its animation info, whose a is its operation.
package androidx.fragment.app

class g_2(val c: Info) {
    class Info(val a: Q0_2)
}
