// Stand-in for Compose UI's NodeCoordinator and its Placeable.PlacementScope.
package node

import graphics.DrawTarget

open class Coordinator {
    var wrappedBy: Coordinator? = null
    val placementScope = PlacementScope()

    fun drawContent(target: DrawTarget) {}

    /**
     * Placement does nothing here, unlike Compose's.
     */
    class PlacementScope {
        fun place(coordinator: Coordinator, position: Long, zIndex: Float) {}

        fun placeWithLayer(coordinator: Coordinator, position: Long, zIndex: Float, layerBlock: Any) {}
    }
}
