// Stand-in for Paging's MulticastedPagingData (internal): the parent PagingData and the accumulated page-event flow.
package L3

class Y_2(val a: U0_2, val b: Accumulated) {
    class Accumulated(val i: Any?)
}
