package app.cache

import kotlinx.coroutines.flow.first

/** The stored cart's flags, with the cart. */
class CartFlagSource(private val repository: CartRepository) : suspend () -> Any? {
    override suspend fun invoke(): Any? = repository.cartService.flags(repository.cartDataStore.getCartId().first())
}
