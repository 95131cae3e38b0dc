// Stand-in for Compose foundation's NearestRangeKeyIndexMap (internal).
package keys

import lazylist.ItemContent

class ScreenStateFactory(val range: IntRange, val content: ItemContent)
