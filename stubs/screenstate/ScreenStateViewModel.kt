// Stand-in for Compose foundation's lazy grid or pager item provider (internal).
package screenstate

import indexing.ScreenStateFactory

class ScreenStateViewModel(val state: LayoutState, val content: ScreenState, val keyIndexMap: ScreenStateFactory)
