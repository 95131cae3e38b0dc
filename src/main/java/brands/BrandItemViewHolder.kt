package brands

import androidx.recyclerview.widget.RecyclerView

/** A brand row in a list. */
class BrandItemViewHolder(val view: BrandItemView) : RecyclerView.ViewHolder(view)
