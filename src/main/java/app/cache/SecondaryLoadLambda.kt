package app.cache

import kotlinx.coroutines.flow.first

/**
 * Reads the current request from the cart data store and sends it through the cart service's sync call.
 */
class SecondaryLoadLambda(
    private val repository: CartRepository
) {

    /**
     * Only the first value of the request flow is sent. This suspends until the data store emits
     * one.
     */
    suspend operator fun invoke(
    ): Any? {
        // fire the request and return the raw response
        return repository.cartService.sync(
            repository.cartDataStore.request().first()
        )
    }
}
