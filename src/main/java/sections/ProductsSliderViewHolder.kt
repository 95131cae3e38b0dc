/*
 * Sets up a products row scrolled sideways, with every cell a fixed-width card. The owner sets the
 * callback fields, and ProductsShowAllListener reads onProductListClick and onCategoryClick from
 * them.
 */
package sections

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.ProductGridAction
import com.elmerio.models.Product
import databinding.ProductsSliderBinding
import productdetails.ProductsAdapter

/** A products section as a row of cards, scrolled sideways. */
class ProductsSliderViewHolder(val binding: ProductsSliderBinding) : RecyclerView.ViewHolder(binding.root) {
    var onProductClick: ((Product) -> Unit)? = null
    var onProductListClick: ((List<Product>) -> Unit)? = null
    var onCategoryClick: ((String?, String?, String?) -> Unit)? = null
    var onWishlistClick: ((Product) -> Unit)? = null
    var onProductCardClick: ((Int) -> Unit)? = null
    var onProductAction: ((ProductGridAction) -> Unit)? = null
    /**
     * CARD makes the adapter create a ProductCardViewHolder for every position, built from a
     * ProductCell with its flag false.
     */
    val adapter = ProductsAdapter(ProductsAdapter.CARD)

    init {
        binding.productsView.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.productsView.adapter = adapter
    }
}
