/*
 * Builds a request for one cart item id. LoyaltyPrizeLambda gets the repository and the id, and
 * its output is wrapped in a cache fallback flow before it is handed to handleRequest.
 */
package app.cart.actions

import app.cache.CacheFallbackFlow
import app.cache.LoyaltyPrizeLambda
import com.elmerio.features.store.cart.CartViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow

class RemoveCartItemAction(
    private val viewModel: CartViewModel,
    private val cartItemId: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.handleRequest(
            flow(CacheFallbackFlow(LoyaltyPrizeLambda(viewModel.cartRepository, cartItemId))),
            CartResultHandler(viewModel, 9)
        )
    }
}
