// Stand-in for Paging's cachedIn onCompletion hook (ActiveFlowTracker).
package L3

class X_2(val a: Int, val b: Y_2, val c: Any?)
