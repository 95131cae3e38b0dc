// Stand-in for Paging's LoadStates (IDLE and copy with its defaults), not in this build.
package paging

class LoadStatesSnapshot {
    companion object {
        val IDLE = LoadStatesSnapshot()

        fun copy(states: LoadStatesSnapshot, refresh: LoadStatus?, prepend: LoadStatus?, append: LoadStatus?, mask: Int) = states
    }
}
