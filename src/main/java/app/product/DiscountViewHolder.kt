/*
 * Shows a bank offer card with its discount text and a horizontal strip of offer terms. The init
 * block runs once per holder: it makes the card fill the width, sets up the list with 3 dp spacing
 * and attaches the holder's single adapter. After that, bind only changes the text and the items.
 */
package app.product

import app.databinding.BankOfferCellBinding
import decoration.SpacingItemDecoration
import app.order.details.MixedItemsAdapter
import com.elmerio.models.OfferModel
import app.di.LayoutSize
import app.utils.constraintLayoutParams
import app.utils.dpToPx
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DiscountViewHolder(val binding: BankOfferCellBinding) : RecyclerView.ViewHolder(binding.root) {
    val adapter = MixedItemsAdapter(2).apply { setHasStableIds(true) }

    init {
        binding.bankOfferCard.layoutParams = constraintLayoutParams(LayoutSize.FILL, LayoutSize.WRAP)
        binding.offerTerms.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(
                SpacingItemDecoration(
                    horizontalSpacing = dpToPx(3f),
                    verticalSpacing = dpToPx(3f)
                )
            )
            // The label is needed because inside apply, a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@DiscountViewHolder.adapter
        }
        binding.tvDiscountValue.isVisible = true
    }

    fun bind(offer: OfferModel) {
        binding.tvDiscountValue.text = offer.discount
        // Null terms become an empty list, so an offer without terms still passes a list rather
        // than null.
        adapter.setItems(ArrayList(offer.terms.orEmpty()))
    }
}
