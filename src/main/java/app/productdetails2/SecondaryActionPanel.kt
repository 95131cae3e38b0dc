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
import bindings.SecondaryActionPanelBinding

/** The product details header of the default design; its title is open to ten lines while [expanded]. */
class SecondaryActionPanel(val binding: SecondaryActionPanelBinding) : RecyclerView.ViewHolder(binding.root) {
    var expanded = false
    var onQuantityChanged: ((Int) -> Unit)? = null
    var onShowAll: (() -> Unit)? = null
    var onCollapse: (() -> Unit)? = null

    var onActionClick: (() -> Unit)? = null

    var productSelectedCallback: ActionCallback? = null
    var selectionCallback: SelectionCallback? = null
    var analyticsEvents: AnalyticsEvents? = null
    val productViewAction = HolderCallback(this, 7)

    /** Shows the product's name, price and quantity text, and sets its quantity stepper. */
    fun bind(product: ProductDetails, currencySymbol: String, words: LanguageWords, showCostPrice: Boolean) {
        binding.tvName.text = product.name
        binding.tvPrice.text = (if (product.hasSpecialPrice == true) product.salePrice else product.regularPrice)?.formatPrice(currencySymbol)
        val stepper = DispatchLambda(this, binding, product, words.pages.products["quantity"].orEmpty(), 1)
        stepper(1)
        binding.titleContainer.visibility = View.VISIBLE
        // The comments link: all comments in their sheet, or the page's comments section (ActionClickListener).
        binding.tvComments.text = words.blocks.comments["show_all"]
        binding.tvComments.visibility = if (product.comments.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvComments.setOnClickListener(app.listeners.ActionClickListener(20, product, this))
        binding.btnAddToCart.text = words.pages.cart["add_to_cart"]
        binding.btnAddToCart.setOnClickListener(app.adapters.ClickDispatcher(this, 26))
        binding.tvName.post(DispatchTask(binding.tvName, binding, this, 12))
    }
}
