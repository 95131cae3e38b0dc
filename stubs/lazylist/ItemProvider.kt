// Stand-in for Compose foundation's LazyListItemProviderImpl (private).
package lazylist

import keys.ScreenStateFactory

class ItemProvider(val state: ListState, val content: ItemContent, val keyIndexMap: ScreenStateFactory)
