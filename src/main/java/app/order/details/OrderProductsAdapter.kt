/*
 * Shows an order's products as ProductOrderCell rows. Each bind pushes the adapter's current
 * callbacks and store currency into the cell, binds the product, and then routes a whole-row click
 * through ItemClickListener type 0 to onProductClicked. A change to a callback or to the currency
 * reaches already bound rows only after they are rebound.
 */
package app.order.details

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import app.adapters.ItemViewHolder
import cells.ProductClickCallback
import cells.ProductOrderCell
import com.elmerio.models.OrderProduct
import handlers.ClickHandler

class OrderProductsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val orderProducts = ArrayList<OrderProduct>()
    var storeCurrency = ""
    var onShowDetailsClicked: ProductClickCallback? = null
    var onProductImageClicked: ProductClickCallback? = null
    var onLocationClicked: ClickHandler? = null

    var onDownloadFileClicked : ProductClickCallback? = null
    var onProductClicked : ProductClickCallback? = null
    var onCopyToClipboardClicked : ProductClickCallback? = null

    override fun getItemCount() = orderProducts.size
    override fun getItemId(position: Int): Long {
        // The hash of the product id becomes the row id; a null id gives 0, shared by every such
        // product.
        return orderProducts[position].id?.hashCode()?.toLong()?:0
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as ProductOrderCell).apply {
            setOnDownloadFileClicked(onDownloadFileClicked)
            setOnCopyToClipboardClicked(onCopyToClipboardClicked)
            setOnLocationClicked(onLocationClicked)
            setOnShowDetailsClicked(onShowDetailsClicked)
            setOnProductImageClicked(onProductImageClicked)
            bind(orderProducts[position], storeCurrency)
            setOnClickListener(ItemClickListener(this@OrderProductsAdapter, position, 0))
        }
    }

    /**
     * Cells are created in code; onBindViewHolder casts itemView back to ProductOrderCell.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ItemViewHolder(ProductOrderCell(parent.context))
}
