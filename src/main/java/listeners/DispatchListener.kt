package listeners

import com.elmerio.models.MapLocation

/** What a screen does with the place picked on its map sheet; [kind] 2 is the payment sheet's. */
class DispatchListener(val kind: Int, val target: Any?, val mapFragment: Any?) : (MapLocation) -> Unit {
    override fun invoke(location: MapLocation): Unit = TODO("K-cart: hand the picked place to the payment sheet's gateway page")
}
