/*
 * Opens the prize selection screen if the first value of the login flow is true, otherwise emits a
 * logged-out failure event.
 */
package app.loyalty

import com.elmerio.R
import com.elmerio.features.store.loyaltyProgram.LoyaltyProgramFragment
import kotlinx.coroutines.flow.first

suspend fun handleLoyaltyPrizeAction(fragment: LoyaltyProgramFragment) {
    with(fragment) {
        if (viewModel.loggedInFlow().first())
            navigate(R.id.selectPrizeFragment)
        else sendEvent(OnLoggedOutFailed)
    }
}
