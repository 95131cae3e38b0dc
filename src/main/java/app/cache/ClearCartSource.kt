package app.cache

import kotlinx.coroutines.flow.first

/** Takes the coupon off the stored cart. */
class ClearCartSource(private val repository: CartRepository) : suspend () -> Any? {
    override suspend fun invoke(): Any? = repository.cartService.removeCoupon(repository.cartDataStore.getCartId().first())
}
