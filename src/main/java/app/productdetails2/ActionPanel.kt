package app.productdetails2

import androidx.recyclerview.widget.RecyclerView
import bindings.ActionPanelBinding

/** The product details header of the new design; its title is open to ten lines while [expanded]. */
class ActionPanel(val binding: ActionPanelBinding) : RecyclerView.ViewHolder(binding.root) {
    var expanded = false
    var onQuantityChanged: ((Int) -> Unit)? = null
    var onShowAll: (() -> Unit)? = null
    var onCollapse: (() -> Unit)? = null

    var onActionClick: (() -> Unit)? = null
}
