// Stand-in for Compose's Placeable.PlacementScope and its place and placeRelative calls with defaults, not in this build.
package layout

class ObservableFlow {
    class Placeable(val width: Int, val height: Int)

    companion object {
        fun placeRelative(scope: ObservableFlow, placeable: Placeable, position: Long, layer: Any?, mask: Int) {}
        fun placeRelativeWithLayer(scope: ObservableFlow, placeable: Placeable, position: Long, layer: Any?, mask: Int) {}
        fun placeWithLayer(scope: ObservableFlow, placeable: Any, x: Int, y: Int, layer: Any?, mask: Int) {}
        fun place(placeable: Any, x: Int, y: Int, zIndex: Float) {}
    }
}
