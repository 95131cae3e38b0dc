package app.cache

import kotlinx.coroutines.flow.first

/** Applies the coupon [code] to the stored cart. */
class ApplyCouponSource(private val repository: CartRepository, private val code: String) : suspend () -> Any? {
    override suspend fun invoke(): Any? = repository.cartService.applyCoupon(repository.cartDataStore.getCartId().first(), mapOf("code" to code))
}
