// Stand-in for Paging's MutableCombinedLoadStateCollection and its computeNewState (private), not in this build.
package paging

class LoadStatesTracker {
    companion object {
        fun withStates(tracker: LoadStatesTracker, previous: CombinedStates?, source: LoadStatesSnapshot, mediator: LoadStatesSnapshot?) =
            CombinedStates(source, mediator)
    }
}
