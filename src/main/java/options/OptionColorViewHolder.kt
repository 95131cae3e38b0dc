package options

import androidx.recyclerview.widget.RecyclerView
import databinding.OptionColorBinding

/** A chosen colour option shown as a swatch. */
class OptionColorViewHolder(val binding: OptionColorBinding) : RecyclerView.ViewHolder(binding.root)
