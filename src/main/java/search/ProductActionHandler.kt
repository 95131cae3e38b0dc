/*
 * Dispatches product actions from search results by an actionType fixed at construction. Types 0
 * and 2 take an id and a product type string and open either the booking add-to-cart route or
 * product details. Type 1 and every other value take an id and a Boolean and open the wishlist
 * route, with isTab false in all cases.
 */
package search

import com.elmerio.features.store.search.SearchFragment
import app.lorraVik.AddBookingProductToCart
import app.lorraVik.ProductDetailsRoute
import app.lorraVik.ProductWishlistRoute

class ProductActionHandler(
    private val fragment: SearchFragment,
    private val actionType: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (actionType) {
            0 -> {
                val productId = (p1 as Number).toLong()
                val productType = p2 as String
                // Only the exact string "booking" selects the booking route; any other string,
                // including a different case, opens product details.
                if (productType == "booking")
                    fragment.navigate(AddBookingProductToCart(productId), false)
                else
                    fragment.navigate(ProductDetailsRoute(productId, false), false)

                return Unit
            }
            1 -> {
                val productId = (p1 as Number).toLong()
                // A non-Boolean second argument throws ClassCastException here.
                val add = p2 as Boolean
                fragment.navigate(ProductWishlistRoute(productId, add), false)

                return Unit
            }
            2 -> {
                val productId = (p1 as Number).toLong()
                val productType = p2 as String
                if (productType == "booking") {
                    fragment.navigate(AddBookingProductToCart(productId), false)
                } else {
                    fragment.navigate(ProductDetailsRoute(productId, false), false)
                }
                return Unit
            }
            else -> {
                val productId = (p1 as Number).toLong()
                val add = p2 as Boolean

                fragment.navigate(ProductWishlistRoute(productId, add), false)
                return Unit
            }
        }
    }

}
