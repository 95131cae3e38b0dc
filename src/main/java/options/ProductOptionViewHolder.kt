package options

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A product option's row, whose field opens the option's values. */
class ProductOptionViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
