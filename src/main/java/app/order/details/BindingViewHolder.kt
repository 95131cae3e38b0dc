/*
 * RecyclerView holder exposing its ItemBinding, with the binding's root as its view.
 */
package app.order.details

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBinding

class BindingViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)
