package app.productdetails2

import androidx.recyclerview.widget.RecyclerView
import bindings.SecondaryActionPanelBinding

/** The product details header of the default design; its title is open to ten lines while [expanded]. */
class SecondaryActionPanel(val binding: SecondaryActionPanelBinding) : RecyclerView.ViewHolder(binding.root) {
    var expanded = false
    var onQuantityChanged: ((Int) -> Unit)? = null
    var onShowAll: (() -> Unit)? = null
    var onCollapse: (() -> Unit)? = null

    var onActionClick: (() -> Unit)? = null
}
