package sections

import androidx.recyclerview.widget.RecyclerView
import bindings.GiftSectionBinding

/** The product's loyalty prize section. */
class LoyaltyPrizeViewHolder(val binding: GiftSectionBinding) : RecyclerView.ViewHolder(binding.root)
