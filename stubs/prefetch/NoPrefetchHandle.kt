// Stand-in for Compose foundation's LazyLayoutPrefetchState DummyHandle.
package prefetch

object NoPrefetchHandle : PrefetchHandle {
    val instance get() = this
}
