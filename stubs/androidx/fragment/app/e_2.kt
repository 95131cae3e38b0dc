// Stand-in for Fragment's merged Runnable that applies each operation's final state to its view.
package androidx.fragment.app

class e_2(val kind: Int, val effect: Any?, val container: Any?) : Runnable {
    override fun run() {}
}
