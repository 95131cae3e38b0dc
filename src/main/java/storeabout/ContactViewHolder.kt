package storeabout

import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.MultiTypeAdapter
import databinding.LayoutIconWithTextBinding

/** A store contact link's icon; clicks go to [adapter]'s callback. */
class ContactViewHolder(val adapter: MultiTypeAdapter, val binding: LayoutIconWithTextBinding) : RecyclerView.ViewHolder(binding.root)
