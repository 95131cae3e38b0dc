// Stand-in for Paging's CombinedLoadStates, not in this build.
package paging

class CombinedStates(val source: LoadStatesSnapshot, val mediator: LoadStatesSnapshot?)
