/*
 * Holder that only exposes its item binding, with no setup.
 */
package app.product

import app.databinding.ItemBinding
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)
