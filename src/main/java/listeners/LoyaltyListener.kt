package listeners

import com.elmerio.models.CartModel

/** The customer's points to exchange, or the redeemed prize to cancel. */
fun interface LoyaltyListener {
    fun onExchangePoints(loyalty: CartModel.LoyaltyProgram?)
}
