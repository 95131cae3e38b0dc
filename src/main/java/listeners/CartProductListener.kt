package listeners

import com.elmerio.models.ProductDetails

/** A cart product tapped. */
fun interface CartProductListener {
    fun onProductClick(product: ProductDetails)
}
