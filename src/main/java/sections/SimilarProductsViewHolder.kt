/*
 * Holds the similar-products row, set up the same way over a SimilarProductsBinding: a horizontal
 * list fed by one ProductsAdapter made with the holder, and five callbacks that stay null until
 * assigned.
 */
package sections

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.SimilarProductsBinding
import callbacks.ActionCallback
import callbacks.CurrencyListToken
import callbacks.ItemCallback
import productdetails.ProductsAdapter

/** The product's similar products, in a horizontal list of cells. */
class SimilarProductsViewHolder(val binding: SimilarProductsBinding) : RecyclerView.ViewHolder(binding.root) {
    var productSelectedCallback: ActionCallback? = null
    var productClickCallback: ItemCallback? = null
    var productItemCallback: ActionCallback? = null
    var productActionCallback: ItemCallback? = null
    var productListCallback: CurrencyListToken? = null
    val productsAdapter = ProductsAdapter()

    /**
     * reverseLayout false keeps the first product at the start edge; without a layout manager
     * rvProducts would lay out no cells.
     */
    init {
        binding.rvProducts.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.rvProducts.adapter = productsAdapter
    }
}
