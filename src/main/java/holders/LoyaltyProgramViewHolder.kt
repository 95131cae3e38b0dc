package holders

import androidx.recyclerview.widget.RecyclerView
import bindings.LoyaltyProgramBinding
import listeners.CartActionListener
import listeners.LoyaltyListener

/** The customer's points, to exchange for a prize. */
class LoyaltyProgramViewHolder(val binding: LoyaltyProgramBinding) : RecyclerView.ViewHolder(binding.root) {
    var actionListener: CartActionListener? = null
    var loyaltyListener: LoyaltyListener? = null
}
