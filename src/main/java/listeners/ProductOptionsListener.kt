package listeners

import com.elmerio.models.ProductDetails

/** A cart item's options to change. */
fun interface ProductOptionsListener {
    fun onOptionsClick(product: ProductDetails)
}
