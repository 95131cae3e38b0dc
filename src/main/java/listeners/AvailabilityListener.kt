package listeners

import com.elmerio.models.Product
import com.elmerio.models.ProductDetails

/** A customer asks to be told when a cart item is back. */
fun interface AvailabilityListener {
    fun onNotifyClick(product: ProductDetails, availabilityNotify: Product.AvailabilityNotify)
}
