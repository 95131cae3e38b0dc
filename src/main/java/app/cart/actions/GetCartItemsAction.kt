package app.cart.actions

import app.cache.GetItemsFlow
import app.cache.SecondaryLoadLambda
import com.elmerio.features.store.cart.CartViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow

class GetCartItemsAction(private val viewModel: CartViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * Unlike most cart actions, this passes CartErrorHandler, so failures post CartEvent.Error and
     * an ErrorAction.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        val repo = viewModel.cartRepository
        viewModel.launch(
            flow(GetItemsFlow(SecondaryLoadLambda(repo, null), null)),
            CartResultHandler(viewModel, 10),
            CartErrorHandler(viewModel),
        )
    }
}
