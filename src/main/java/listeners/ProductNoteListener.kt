package listeners

import com.elmerio.models.ProductDetails

/** A cart item's note to write. */
fun interface ProductNoteListener {
    fun onNoteClick(product: ProductDetails)
}
