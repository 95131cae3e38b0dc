package sections

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.ConsistedProductsBinding
import callbacks.ActionCallback
import productdetails.ProductsAdapter

/** The products a bundle consists of, in a horizontal list of cells. */
class ConsistedProductsViewHolder(val binding: ConsistedProductsBinding) : RecyclerView.ViewHolder(binding.root) {
    var productItemCallback: ActionCallback? = null
    var consistedProductsCallback: ActionCallback? = null
    val productsAdapter = ProductsAdapter()

    init {
        binding.rvProducts.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.rvProducts.adapter = productsAdapter
    }
}
