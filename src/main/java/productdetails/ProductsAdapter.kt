package productdetails

import com.elmerio.models.Product

/** A products list of the product details: hands a tapped product on. */
class ProductsAdapter {
    var onProductClick: ((Product) -> Unit)? = null
}
