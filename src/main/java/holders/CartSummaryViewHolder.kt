package holders

import androidx.recyclerview.widget.RecyclerView
import bindings.CartSummaryBinding
import com.elmerio.models.LanguageWords

/** The cart's summary: the items' total, the discount and the total to pay. */
class CartSummaryViewHolder(val binding: CartSummaryBinding) : RecyclerView.ViewHolder(binding.root) {
    lateinit var languageWords: LanguageWords
}
