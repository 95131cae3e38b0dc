// Stand-in for Compose UI's LayoutNodeLayoutDelegate.
package node

class LayoutDelegate(val layoutNode: Any?) {
    private val outer = Coordinator()

    fun outerCoordinator() = outer
}
