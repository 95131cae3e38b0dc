/*
 * Shows a list of products as one kind of cell, set once by cellType, because getItemViewType
 * returns it for every position. The list changes through replaceItems (clear, refill, redraw all)
 * or setItems, which also records isLoading. Each bind hooks the cell's taps to this adapter's
 * callback fields.
 */
package productdetails

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DispatchLambda
import app.home.CategoryViewHolder
import app.home.ProductActionHandler
import app.home.ProductCardViewHolder
import app.home.ProductGridAction
import app.home.ProductRowViewHolder
import app.home.ProductSelectionHandler
import app.home.ProductTapHandler
import app.product.ProductCell
import app.productcell.ProductCellView
import com.elmerio.R
import com.elmerio.models.Product

/**
 * A list of products as full cells ([CATEGORY], a products screen), fixed-width cards ([CARD], a slider)
 * or rows filling their column ([ROW], a grid). A tap on a product goes to [onProductClick], a like to
 * [onWishlistClick], a cell's cart or notify-me button to [onProductAction].
 */
class ProductsAdapter(private val cellType: Int = CATEGORY) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read by position in onBindViewHolder, and its size is the item count.
     */
    val items = ArrayList<Product>()
    var onProductClick: ((Product) -> Unit)? = null
    var onProductCardClick: ((Int) -> Unit)? = null
    var onWishlistClick: ((Product) -> Unit)? = null
    var onProductListClick: ((List<Product>) -> Unit)? = null
    var onProductAction: ((ProductGridAction) -> Unit)? = null

    /**
     * Clears before it copies, so passing items itself leaves the list empty.
     */
    fun replaceItems(products: ArrayList<Product>) {
        items.clear()
        items.addAll(products)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Every position gets the same type, so ProductsAdapter(CARD) only ever reaches the CARD
     * branch below.
     */
    override fun getItemViewType(position: Int) = cellType

    /**
     * Any value other than CARD (1) or ROW (2), CATEGORY (0) included, gets a CategoryViewHolder.
     * ProductCell's flag is false for cards and true for rows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        CARD -> ProductCardViewHolder(ProductCell(parent.context, false))
        ROW -> ProductRowViewHolder(ProductCell(parent.context, true))
        else -> CategoryViewHolder(ProductCellView(parent.context))
    }

    /**
     * Card and row holders share bindCell. Category cells get each callback set one by one.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val product = items[position]
        when (holder) {
            is ProductCardViewHolder -> bindCell(holder.cell, product)
            is ProductRowViewHolder -> bindCell(holder.view, product)
            is CategoryViewHolder -> holder.cell.run {
                setData(product)
                onImageClick = ProductTapHandler(this@ProductsAdapter, product, 0)
                setOnClickListener { ProductSelectionHandler(this@ProductsAdapter, product, 1)(it) }
                findViewById<View>(R.id.productImage)?.setOnClickListener { ProductActionHandler(this@ProductsAdapter, product, 1)(it) }
                // These lambdas read onProductAction when the tap happens, so a handler set after
                // binding still gets the taps.
                onAddToCartClick = { id, type -> onProductAction?.invoke(ProductGridAction.AddToCart(id, type)) }
                onNotifyMeClick = { id, notify -> onProductAction?.invoke(ProductGridAction.NotifyMe(id, notify)) }
                // The new liked state is written into the product itself before it goes to
                // onWishlistClick, so a later rebind shows it.
                onLikeClick = { _, liked ->
                    product.favorite = Product.Favorite(liked)
                    onWishlistClick?.invoke(product)
                }
            }
        }
    }

    private fun bindCell(cell: ProductCell, product: Product) {
        cell.bindProduct(product, false)
        cell.onProductClick = { DispatchLambda(15, this, product)(it) }
    }

    /**
     * CATEGORY is the constructor's default.
     */
    companion object {
        const val CATEGORY = 0
        const val CARD = 1
        const val ROW = 2
    }

    var productEventLambda: ((Any?) -> Any?)? = null
    var isLoading = false

    /**
     * isLoading is set whether the products are appended or replace the list.
     */
    fun setItems(products: ArrayList<Product>, append: Boolean, loading: Boolean) {
        isLoading = loading
        if (append) items.addAll(products) else replaceItems(products)
    }
}
