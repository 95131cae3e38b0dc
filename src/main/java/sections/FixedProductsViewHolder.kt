package sections

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.ViewUtils
import com.elmerio.models.Product
import databinding.FixedProductsBinding
import productdetails.ProductsAdapter

/** A products section as a grid of cells, two across (three on tablets), none of it scrolling on its own. */
class FixedProductsViewHolder(val binding: FixedProductsBinding) : RecyclerView.ViewHolder(binding.root) {
    var onProductClick: ((Product) -> Unit)? = null
    var onProductListClick: ((List<Product>) -> Unit)? = null
    var onCategoryClick: ((String?, String?, String?) -> Unit)? = null
    var onWishlistClick: ((Product) -> Unit)? = null
    var onProductCardClick: ((Int) -> Unit)? = null
    val adapter = ProductsAdapter(ProductsAdapter.ROW)

    init {
        binding.productsView.layoutManager = GridLayoutManager(binding.root.context, if (ViewUtils.isTablet(binding.root.context)) 3 else 2)
        binding.productsView.isNestedScrollingEnabled = false
        binding.productsView.adapter = adapter
    }
}
