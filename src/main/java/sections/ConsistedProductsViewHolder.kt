package sections

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.ConsistedProductsBinding
import callbacks.ActionCallback
import productdetails.ProductsAdapter
import productviews.GalleryAdapter

/** The products a bundle consists of, in a horizontal list of cells; "display all" hands them all on. */
class ConsistedProductsViewHolder(val binding: ConsistedProductsBinding) : RecyclerView.ViewHolder(binding.root), GalleryAdapter {
    var productItemCallback: ActionCallback? = null
    var consistedProductsCallback: ActionCallback? = null
    override val onGalleryClick get() = consistedProductsCallback
    val productsAdapter = ProductsAdapter()

    init {
        binding.rvProducts.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.rvProducts.adapter = productsAdapter
    }
}
