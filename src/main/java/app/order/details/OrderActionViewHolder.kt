package app.order.details

import androidx.recyclerview.widget.RecyclerView
import binding.ItemBinding3

/** An order action row: its title and icon. */
class OrderActionViewHolder(val binding: ItemBinding3) : RecyclerView.ViewHolder(binding.root)
