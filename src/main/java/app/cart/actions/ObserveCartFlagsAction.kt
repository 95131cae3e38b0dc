/*
 * Observes a cart flag. The flag source is read through CachedBooleanFetchLambda with true as its
 * first argument. That flow is then wrapped in CartFetchFlow together with the repository and the
 * value 1.
 */
package app.cart.actions

import app.cache.CachedBooleanFetchLambda
import app.cache.CartFetchFlow
import app.cache.CartFlagSource
import com.elmerio.features.store.cart.CartViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow

class ObserveCartFlagsAction(private val viewModel: CartViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // One repository instance serves both the flag source and CartFetchFlow.
        val repo = viewModel.cartRepository
        viewModel.handleRequest(CartFetchFlow(
            flow(CachedBooleanFetchLambda(true, CartFlagSource(repo))),
            repo,
            1,
        ), CartResultHandler(viewModel, 4))
    }
}
