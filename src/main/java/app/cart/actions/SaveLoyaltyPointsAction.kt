/*
 * Stamps a LoyaltyPoints object with the current user's id and the request time, then saves it
 * through the user repository.
 */
package app.cart.actions

import com.elmerio.features.store.cart.CartViewModel
import com.elmerio.models.LoyaltyPoints
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

class SaveLoyaltyPointsAction(
    private val points: LoyaltyPoints,
    private val cartViewModel: CartViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Only the first user emitted is read; if the flow ends empty, userId is set to null.
        val user = cartViewModel.userRepository.userFlow().firstOrNull()
        // Mutates the caller's object in place.
        points.userId = user?.id
        points.requestDate = System.currentTimeMillis()
        cartViewModel.userRepository.saveLoyaltyPoints(points)
    }
}
