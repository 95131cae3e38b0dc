package sections

import androidx.recyclerview.widget.RecyclerView
import bindings.GiftSectionBinding

/** The product details "send as a gift" section; its button runs [onButtonClick]. */
class ButtonPanel(val binding: GiftSectionBinding) : RecyclerView.ViewHolder(binding.root) {
    var onButtonClick: (() -> Unit)? = null
}
