/*
 * Clears the cart by giving the view model a request flow and result handler 7. The flow is built
 * from the clear-cart source wrapped in a cache fallback flow.
 */
package app.cart.actions

import app.cache.CacheFallbackFlow
import app.cache.ClearCartSource
import com.elmerio.features.store.cart.CartViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow

class ClearCartAction(private val viewModel: CartViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Unlike GetCartItemsAction and SetOrderNoteAction, this call passes no error handler.
        viewModel.handleRequest(
            flow(CacheFallbackFlow(ClearCartSource(viewModel.cartRepository))),
            CartResultHandler(viewModel, 7)
        )
    }
}
