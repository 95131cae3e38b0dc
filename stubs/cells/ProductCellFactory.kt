// Stand-in for Paging's merged Function0 lambda { accumulated.getCachedEvent() }.
package cells

class ProductCellFactory(val a: Any?, val b: Int)
