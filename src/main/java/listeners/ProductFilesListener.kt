package listeners

import com.elmerio.models.ProductDetails

/** A file to add to a cart item. */
fun interface ProductFilesListener {
    fun onFilesClick(product: ProductDetails)
}
