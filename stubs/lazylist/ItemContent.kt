// Stand-in for Compose foundation's LazyListIntervalContent (internal).
package lazylist

class ItemContent
