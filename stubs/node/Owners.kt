// Stand-in for Compose UI's LayoutNode.requireOwner (internal) and the Owner's placement scope.
package node

object Owners {
    fun requireOwner(layoutNode: Any?) = Owner()

    class Owner {
        val placementScope = Coordinator.PlacementScope()
    }
}
