/*
 * configureOffers sets the title when showTitle is true. It picks the list's direction from
 * vertical and fills the single offersAdapter that lives as long as the holder.
 */
package sections

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.order.details.MixedItemsAdapter
import bindings.BankOffersBinding
import com.elmerio.models.LanguageWords
import com.elmerio.models.OfferModel

/** The product's bank offers, as cards of a horizontal list (or a vertical one). */
class BankOffersViewHolder(val binding: BankOffersBinding, val vertical: Boolean) : RecyclerView.ViewHolder(binding.root) {
    val offersAdapter = MixedItemsAdapter(3)

    /**
     * Runs on each bind, setting a new layout manager each time. A null offers list becomes an
     * empty list.
     */
    fun configureOffers(words: LanguageWords, offers: ArrayList<OfferModel>?, showTitle: Boolean) {
        binding.tvTitle.text = if (showTitle) words.pages.products["bank_offers"] else null
        binding.rvOffers.layoutManager = LinearLayoutManager(binding.root.context, if (vertical) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL, false)
        binding.rvOffers.adapter = offersAdapter
        offersAdapter.setItems(ArrayList(offers.orEmpty()))
    }
}
