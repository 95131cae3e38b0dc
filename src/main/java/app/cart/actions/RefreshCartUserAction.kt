package app.cart.actions

import com.elmerio.features.store.cart.CartViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

/** Updates the loyalty points with the current time and user id, then launches the cart request. */
class RefreshCartUserAction(
    private val viewModel: CartViewModel,
    private val refresh: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val now = System.currentTimeMillis()
        val user = viewModel.userRepository.userFlow().firstOrNull()
        // With no user this records 0L as the id, never null. It is called before the cart request
        // is launched.
        viewModel.userRepository.updateLoyaltyPoints(now, user?.id ?: 0L)

        // The refresh flag is passed straight to the flow source.
        viewModel.handleRequest(viewModel.storeDataRepository.observeLoyaltyPoints(refresh), CartResultHandler(viewModel, 3))
    }
}
