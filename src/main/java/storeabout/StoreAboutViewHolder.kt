package storeabout

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CurrencyItemBinding
import app.ui.adapter.MultiTypeAdapter

/** A store link row with its name and icon; clicks go to [adapter]'s callback. */
class StoreAboutViewHolder(val adapter: MultiTypeAdapter, val binding: CurrencyItemBinding) : RecyclerView.ViewHolder(binding.root)
