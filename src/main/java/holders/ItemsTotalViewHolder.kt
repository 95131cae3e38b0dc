package holders

import androidx.recyclerview.widget.RecyclerView
import viewbindings.ItemsTotalBinding

/** The cart's count of items and their total. */
class ItemsTotalViewHolder(val binding: ItemsTotalBinding) : RecyclerView.ViewHolder(binding.root)
