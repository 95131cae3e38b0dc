/*
 * Each bind call fills the row anew. The listeners come in through the constructor, while the
 * click handlers set in bind capture that call's offer.
 */
package holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import bindings.SelectionOfferBinding
import com.elmerio.models.LanguageWords
import com.elmerio.models.OfferModel
import extensions.formatAmount
import listeners.OfferListener
import listeners.OptionsListener

/** The cart's offer: its title, the cart's count and total against it, and its items to choose until one is free. */
class SelectionOfferViewHolder(
    val binding: SelectionOfferBinding,
    private val offerListener: OfferListener?,
    private val languageWords: LanguageWords,
    private val optionsListener: OptionsListener?,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(offer: OfferModel?, cartTotal: Double, quantity: Int, hasFreeItem: Boolean, currency: String) {
        // An offer without a title, or no offer at all, falls back to the page words' offer title.
        binding.tvOfferTitle.text = offer?.title ?: languageWords.pages.offer["title"]
        // The quantity and the formatted total are joined by a middle dot; 3 items give "3 · "
        // followed by formatAmount's text.
        binding.tvOfferMessage.text = "$quantity · ${formatAmount(cartTotal, currency)}"
        binding.btnChooseItems.text = languageWords.mobileApp.strings["browse"]
        // Once the cart holds its free item, the choose button is hidden and only the row's own
        // tap remains.
        binding.btnChooseItems.visibility = if (hasFreeItem) View.GONE else View.VISIBLE
        // The click handlers are replaced on every bind, so a recycled row acts on the offer it
        // now shows.
        binding.btnChooseItems.setOnClickListener { optionsListener?.onChooseItems(offer) }
        binding.root.setOnClickListener { offerListener?.onOfferClick(offer) }
    }
}
