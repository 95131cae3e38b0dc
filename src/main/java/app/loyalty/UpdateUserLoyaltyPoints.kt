/*
 * Copies the customer's points from a loaded loyalty program onto the saved user, then emits the
 * program as a success event.
 */
package app.loyalty

import com.elmerio.features.store.loyaltyProgram.LoyaltyProgramViewModel
import com.elmerio.models.LoyaltyProgram
import kotlinx.coroutines.flow.first

suspend fun updateUserLoyaltyPoints(viewModel: LoyaltyProgramViewModel, loyaltyProgram: LoyaltyProgram) {
    with(viewModel) {
        userRepository.userFlow().first()?.let {
            // Points default to 0 when the program has no customer.
            it.loyaltyProgramPoints = loyaltyProgram.customer?.loyaltyProgramPoints ?: 0
            userRepository.saveUser(it)
        }
        sendEvent(OnGetLoyaltyProgramSuccess(loyaltyProgram))
    }
}
