// Stand-in for Compose's runtime ComposableLambdaImpl, not in this build.
package composables

class ComposableBlock(val block: Any?, val tracked: Boolean, val key: Int)
