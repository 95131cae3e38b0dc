package app.loyalty

import com.elmerio.features.store.loyaltyProgram.LoyaltyProgramFragment
import kotlinx.coroutines.flow.first

suspend fun handleLoyaltyProgramAction(fragment: LoyaltyProgramFragment) {
    with(fragment) {
        // Only the first emitted login state is checked, not later changes.
        if (viewModel.loggedInFlow().first())
            showMessage(2131361967)
        else sendEvent(OnLoggedOutFailed)
    }
}
