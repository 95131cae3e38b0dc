/*
 * Redeems a loyalty prize by sending its id as a JSON body along with the current cart id.
 */
package app.cache

import com.google.gson.JsonObject
import com.elmerio.models.BaseModel
import kotlinx.coroutines.flow.first

class RedeemLoyaltyPrizeAction(
    private val repository: CartRepository,
    private val prizeId: Long
) {
    suspend operator fun invoke(): BaseModel {
        val  params =  JsonObject().apply {
            addProperty("loyalty_prize_id",prizeId)
        }
        // first() suspends until the cart id flow emits once, then stops collecting.
        return repository.cartService.redeemLoyaltyPrize(
            repository.cartDataStore.getCartId().first(), params)
    }
}
