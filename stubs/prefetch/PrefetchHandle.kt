// Stand-in for Compose foundation's LazyLayoutPrefetchState.PrefetchHandle.
package prefetch

interface PrefetchHandle
