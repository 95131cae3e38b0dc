package options

import androidx.recyclerview.widget.RecyclerView
import databinding.OptionTextBinding

/** A chosen option's value shown as text. */
class OptionTextViewHolder(val binding: OptionTextBinding) : RecyclerView.ViewHolder(binding.root)
