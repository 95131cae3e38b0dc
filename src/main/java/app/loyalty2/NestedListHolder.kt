package app.loyalty2

import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.MultiTypeAdapter
import databinding.ItemBrandBinding

/** A brand's logo and name in a nested list; clicks go to [adapter]'s callback. */
class NestedListHolder(val adapter: MultiTypeAdapter, val binding: ItemBrandBinding) : RecyclerView.ViewHolder(binding.root)
