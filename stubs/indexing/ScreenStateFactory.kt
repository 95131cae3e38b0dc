// Stand-in for Compose foundation's NearestRangeKeyIndexMap (internal) over a lazy layout's interval content.
package indexing

import screenstate.ScreenState

class ScreenStateFactory(val range: IntRange, val content: ScreenState)
