package cartitem

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import bindings.CartItemBinding
import com.elmerio.models.LanguageWords
import com.elmerio.models.ProductDetails
import formatters.ProductFormatter
import listeners.AvailabilityListener
import listeners.CartActionListener
import listeners.CartProductListener
import listeners.OfferListener
import listeners.ProductFilesListener
import listeners.ProductNoteListener
import listeners.ProductOptionsListener
import listeners.QuantityListener

/** A cart item's row; its taps go to the listeners the adapter sets. */
class CartItemViewHolder(val binding: CartItemBinding) : RecyclerView.ViewHolder(binding.root) {
    var itemListener: CartProductListener? = null
    var itemActionListener: CartActionListener? = null
    var optionsChangeListener: ProductOptionsListener? = null
    var offerListener: OfferListener? = null
    var noteListener: ProductNoteListener? = null
    var filesListener: ProductFilesListener? = null
    var availabilityListener: AvailabilityListener? = null
    var quantityListener: QuantityListener? = null
    var extraItemListener: CartProductListener? = null
    var currency = ""
    var productFormatter: ProductFormatter? = null
    var allOptionsAvailable = true

    /** Shows the item's chosen options, the options button when it has options, its group's link when it is a group, and the notify button's text. */
    fun bindDetails(details: ProductDetails, words: LanguageWords) {
        val options = productFormatter?.options(details).orEmpty()
        binding.tvOptions.text = "${words.pages.cart["item_options"]}: $options"
        binding.tvOptions.visibility = if (options.isEmpty()) View.GONE else View.VISIBLE
        binding.btnItemOptions.visibility = if (details.options.isEmpty()) View.GONE else View.VISIBLE
        binding.tvProductGroup.visibility = if (details.type == "group_products") View.VISIBLE else View.GONE
        binding.btnNotify.text = words.pages.products["notify_availability"]
    }
}
