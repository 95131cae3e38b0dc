package app.home

import com.elmerio.models.Product

/** A tap on a product cell's button: add to cart (or book) the product, or be told when it is back. */
sealed class ProductGridAction {
    data class AddToCart(val productId: Long, val type: String) : ProductGridAction()

    data class NotifyMe(val productId: Long, val availabilityNotify: Product.AvailabilityNotify) : ProductGridAction()
}
