package holders

import androidx.recyclerview.widget.RecyclerView
import bindings.ItemOptionBinding

/** A row of an option's values. */
class OptionViewHolder(val binding: ItemOptionBinding) : RecyclerView.ViewHolder(binding.root)
