package listeners

import com.elmerio.features.store.map.MapFragment
import com.elmerio.features.store.paymentSheetFragment.PaymentSheetFragment
import com.elmerio.models.MapLocation
import com.google.gson.Gson

/** What a screen does with the place picked on its map sheet; [kind] 2 posts it to the payment sheet's gateway page as a message, then closes the map. */
class DispatchListener(val kind: Int, val target: Any?, val mapFragment: Any?) : (MapLocation) -> Unit {
    override fun invoke(location: MapLocation) {
        if (kind != 2) return
        (target as PaymentSheetFragment).binding?.webView?.evaluateJavascript("window.postMessage(${Gson().toJson(location)}, '*')", null)
        (mapFragment as MapFragment).dismiss()
    }
}
