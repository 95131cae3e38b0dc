package holders

import androidx.recyclerview.widget.RecyclerView

/** The row of the loyalty items. */
class LoyaltyItemsViewHolder(val view: LoyaltyItemsView) : RecyclerView.ViewHolder(view)
