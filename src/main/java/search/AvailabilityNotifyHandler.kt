/*
 * Casts an untyped product id and availability-notify payload into an AvailabilityNotifyRoute and
 * navigates the search fragment to it, not as a tab.
 */
package search

import com.elmerio.features.store.search.SearchFragment
import com.elmerio.models.Product
import app.lorraVik.AvailabilityNotifyRoute

class AvailabilityNotifyHandler(
    private val fragment: SearchFragment,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any Number is accepted and converted to Long; a non-Number argument throws
        // ClassCastException.
        val productId = (p1 as Number).toLong()
        val availabilityNotify = p2 as Product.AvailabilityNotify
        val route = AvailabilityNotifyRoute(productId, availabilityNotify)
        fragment.navigate(route, false)
        return Unit
    }
}
