package app.cache

import kotlinx.coroutines.flow.first

/** Removes the item [cartItemId] from the stored cart. */
class LoyaltyPrizeLambda(private val repository: CartRepository, private val cartItemId: Long) : suspend () -> Any? {
    override suspend fun invoke(): Any? = repository.cartService.removeItem(repository.cartDataStore.getCartId().first(), cartItemId)
}
