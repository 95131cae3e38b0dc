package textitems

import androidx.recyclerview.widget.RecyclerView
import databinding.LayoutTextItemBinding

/** A plain text row. */
class TextItemViewHolder(val binding: LayoutTextItemBinding) : RecyclerView.ViewHolder(binding.root)
