/*
 * Refreshes the user's loyalty points, then requests the loyalty program and routes its response
 * to a handler.
 */
package app.loyalty

import com.elmerio.features.store.loyaltyProgram.LoyaltyProgramViewModel
import kotlinx.coroutines.flow.first

suspend fun loadUserLoyaltyPoints(viewModel: LoyaltyProgramViewModel) {
    with(viewModel) {
        val startTimeMillis = System.currentTimeMillis()
        // With no current user the id falls back to 0.
        val userId = userRepository.userFlow().first()?.id ?: 0L
        userRepository.updateLoyaltyPoints(startTimeMillis, userId)
        handleRequest(storeDataRepository.getLoyaltyProgram(true), LoyaltyResponseHandler(viewModel, 1))
    }
}
