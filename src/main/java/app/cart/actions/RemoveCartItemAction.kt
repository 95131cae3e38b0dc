package app.cart.actions

import app.cache.CacheLoadLambda
import app.cache.LoyaltyPrizeLambda
import com.elmerio.features.store.cart.CartViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow

class RemoveCartItemAction(
    private val viewModel: CartViewModel,
    private val cartItemId: Long,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The cart item id is passed unchanged to LoyaltyPrizeLambda, wrapped in CacheLoadLambda.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        val repo = viewModel.cartRepository
        viewModel.launch(
            flow(CacheLoadLambda(LoyaltyPrizeLambda(repo, cartItemId, null), null)),
            CartResultHandler(viewModel, 9)
        )
    }
}
