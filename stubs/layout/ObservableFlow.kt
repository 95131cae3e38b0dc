// Stand-in for Compose's Placeable.PlacementScope and its placeRelative calls with defaults, not in this build.
package layout

class ObservableFlow {
    class Placeable(val width: Int, val height: Int)

    companion object {
        fun placeRelative(scope: ObservableFlow, placeable: Placeable, position: Long, layer: Any?, mask: Int) {}
        fun placeRelativeWithLayer(scope: ObservableFlow, placeable: Placeable, position: Long, layer: Any?, mask: Int) {}
    }
}
