// Stand-in for an unidentified library's effect holder: its key, listeners and drag state.
package component

class ComposeEffectHolder {
    var currentKey: ScopeKey? = null
    val targets = ArrayList<Any>()
    var dragState: DragState? = null

    class DragState {
        var callback: Callback? = null
    }

    fun interface Callback {
        fun onStateChanged(state: DragState, value: Any?)
    }
}
