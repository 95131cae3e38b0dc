// Stand-in for Compose's WrappedComposition's inner setContent lambda, not in this build.
package platform

import composables.ComposableBlock

class CompositionContent(val state: CompositionWrapper, val content: ComposableBlock, val kind: Int)
