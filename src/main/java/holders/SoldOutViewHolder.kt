package holders

import androidx.recyclerview.widget.RecyclerView
import bindings.SoldOutAlertBinding

/** The alert that some of the cart's items ran out. */
class SoldOutViewHolder(val binding: SoldOutAlertBinding) : RecyclerView.ViewHolder(binding.root)
