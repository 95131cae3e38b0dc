package app.loyalty

import com.elmerio.features.store.loyaltyProgram.LoyaltyProgramFragment
import kotlinx.coroutines.flow.first

suspend fun handleLoyaltyPrizeAction(fragment: LoyaltyProgramFragment) {
    with(fragment) {
        // Same login gate as the program action, with a different message.
        if (viewModel.loggedInFlow().first())
            showMessage(2131361963)
        else sendEvent(OnLoggedOutFailed)
    }
}
