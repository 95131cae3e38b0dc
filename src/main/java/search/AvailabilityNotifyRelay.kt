/*
 * Builds an AvailabilityNotifyRoute from the untyped arguments, a Number as the Long product id
 * and the availability-notify payload, and navigates there with isTab false.
 */
package search

import com.elmerio.features.store.search.SearchFragment
import com.elmerio.models.Product
import app.lorraVik.AvailabilityNotifyRoute

class AvailabilityNotifyRelay(private val fragment: SearchFragment) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        fragment.navigate(
            destination = AvailabilityNotifyRoute(
                productId = (p1 as Number).toLong(),
                availabilityNotify = p2 as Product.AvailabilityNotify
            ), isTab = false
        )
        // Returning Unit lets the object fit the (Any?, Any?) -> Any? function type.
        return Unit
    }
}
