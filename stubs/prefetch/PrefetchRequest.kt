// Stand-in for Compose foundation's LazyLayoutPrefetcher.PrefetchRequest (private).
package prefetch

class PrefetchRequest(val index: Int, val constraints: Long) : PrefetchHandle
