package brands

import androidx.recyclerview.widget.RecyclerView

/** A brand card in a slider. */
class BrandCardViewHolder(val view: BrandCardView) : RecyclerView.ViewHolder(view)
