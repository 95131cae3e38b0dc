package app.home

import android.view.View
import com.elmerio.models.Product
import productdetails.ProductsAdapter

class ProductSelectionHandler(
    private val owner: ProductsAdapter,
    private val product: Product,
    private val kind: Int,
) : Function1<Any?, Unit> {

    @Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        // Both kinds pass the captured product to onProductClick. The argument is only cast, which
        // throws on a mismatched type.
        when (kind) {
            0 -> {
                p1 as Product
                owner.onProductClick?.invoke(product)
            }
            else -> {
                p1 as View
                owner.onProductClick?.invoke(product)
            }
        }
    }
}
