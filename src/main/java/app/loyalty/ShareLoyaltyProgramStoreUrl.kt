/*
 * Shares the point's store link with a localized share label when logged in, otherwise emits a
 * logged-out failure event.
 */
package app.loyalty

import app.di.ColorUtils
import com.elmerio.features.store.loyaltyProgram.LoyaltyProgramFragment
import com.elmerio.models.LoyaltyProgram
import language.getWord
import kotlinx.coroutines.flow.first

suspend fun shareLoyaltyProgramStoreUrl(fragment: LoyaltyProgramFragment, point: LoyaltyProgram.Point) {
    with(fragment) {
        // If the fragment has no activity, nothing is shared and no event is sent.
        if (viewModel.loggedInFlow().first()) activity?.let {
            ColorUtils.share(
                it,
                point.shareStoreUrl.toString(),
                languageWords.getWord("share")
            )
        }
        else sendEvent(OnLoggedOutFailed)
    }
}
