/*
 * Binds the new design's product header: its name, price, a quantity stepper, the comments link,
 * and the add-to-cart and share buttons. The stepper is a DispatchLambda built from this holder,
 * the binding, the product, the quantity word and 0, and bind invokes it once with 1. Last, a
 * DispatchTask built with 11 is posted on the name view.
 */
package app.productdetails2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.events.AnalyticsEvents
import callbacks.ActionCallback
import callbacks.ItemCallback
import callbacks.SelectionCallback
import com.elmerio.models.LanguageWords
import com.elmerio.models.ProductDetails
import listeners.HolderCallback
import app.tasks.DispatchTask
import bindings.ActionPanelBinding
import utils.setClickAction

/** The product details header of the new design; its title is open to ten lines while [expanded]. */
class ActionPanel(val binding: ActionPanelBinding) : RecyclerView.ViewHolder(binding.root) {
    var expanded = false
    var onQuantityChanged: ((Int) -> Unit)? = null
    var onShowAll: (() -> Unit)? = null
    var onCollapse: (() -> Unit)? = null

    var onActionClick: (() -> Unit)? = null

    var productViewItemCallback: ItemCallback? = null
    var brandCallback: ActionCallback? = null
    var productSelectedCallback: ActionCallback? = null
    var selectionCallback: SelectionCallback? = null
    var analytics: AnalyticsEvents? = null
    val productViewAction = HolderCallback(this, 7)

    /** Shows the product's name, price and quantity text, and sets its quantity stepper. */
    fun bind(product: ProductDetails, currencySymbol: String, words: LanguageWords, showCostPrice: Boolean, fromCart: Boolean = false) {
        binding.tvName.text = product.name
        // salePrice shows only when hasSpecialPrice is true; false or null uses regularPrice, and
        // a null price leaves the text empty.
        binding.tvPrice.text = (if (product.hasSpecialPrice == true) product.salePrice else product.regularPrice)?.formatPrice(currencySymbol)
        // A missing quantity word becomes an empty string.
        val stepper = DispatchLambda(this, binding, product, words.pages.products["quantity"].orEmpty(), 0)
        stepper(1)
        binding.titleContainer.visibility = View.VISIBLE
        // The comments link: all comments in their sheet, or the page's comments section (ActionClickListener).
        binding.tvComments.text = words.blocks.comments["show_all"]
        // The link is hidden when the comments list is null or empty.
        binding.tvComments.visibility = if (product.comments.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvComments.setOnClickListener(app.listeners.ActionClickListener(19, product, this))
        binding.btnAddToCart.text = words.pages.cart["add_to_cart"]
        binding.btnAddToCart.setOnClickListener(app.adapters.ClickDispatcher(this, 25))
        binding.btnShare.setClickAction(ShareProductAction(this, product, words))
        // post queues the task on the view's message queue, so it runs after bind returns rather
        // than inside it.
        binding.tvName.post(DispatchTask(binding.tvName, binding, this, 11))
    }
}
