package sections

import androidx.recyclerview.widget.RecyclerView
import app.adapters.ClickDispatcher
import bindings.GiftSectionBinding

/** The product details "send as a gift" section; its button, the "send as a gift" row, runs [onButtonClick]. */
class ButtonPanel(val binding: GiftSectionBinding) : RecyclerView.ViewHolder(binding.root) {
    var onButtonClick: (() -> Unit)? = null

    init {
        binding.container.setOnClickListener(ClickDispatcher(this, 21))
    }
}
