// Stand-in for Paging's cachedIn onStart hook (ActiveFlowTracker).
package L3

class W_2(val a: Y_2, val b: Any?)
