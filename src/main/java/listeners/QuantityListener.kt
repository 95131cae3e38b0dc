package listeners

import com.elmerio.models.ProductDetails

/** A cart item's quantity changed on its stepper. */
fun interface QuantityListener {
    fun onQuantityChanged(product: ProductDetails, quantity: Int)
}
