// Stand-in for Paging's PagingData (its internal constructor: flow, ui receiver, hint receiver, cached event).
package L3

class U0_2(val a: Any?, val b: Any?, val c: Any?, val d: Any?)
