/*
 * Loads the cart items. The request flow comes from the repository's SecondaryLoadLambda, wrapped
 * in ExpiredCacheFlowB.
 */
package app.cart.actions

import app.cache.ExpiredCacheFlowB
import app.cache.SecondaryLoadLambda
import com.elmerio.features.store.cart.CartViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow

class GetCartItemsAction(private val viewModel: CartViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The third argument is CartErrorHandler, so a failure emits CartEvent.Error and then an
        // ErrorAction holding the error.
        viewModel.handleRequest(
            flow(ExpiredCacheFlowB(SecondaryLoadLambda(viewModel.cartRepository))),
            CartResultHandler(viewModel, 10),
            CartErrorHandler(viewModel),
        )
    }
}
