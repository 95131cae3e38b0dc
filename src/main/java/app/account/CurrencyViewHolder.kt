package app.account

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CurrencyItemBinding
import app.order.details.MultiTypeAdapter

/** A currency row of the currency picker. */
class CurrencyViewHolder(val adapter: MultiTypeAdapter, val binding: CurrencyItemBinding) : RecyclerView.ViewHolder(binding.root)
