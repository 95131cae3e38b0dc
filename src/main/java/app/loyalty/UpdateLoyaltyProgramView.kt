/*
 * Pushes a loaded loyalty program into the adapter, together with the current currency, words and
 * points, then redraws the adapter's first two items.
 */
package app.loyalty

import app.events.UiEvent
import com.elmerio.features.store.loyaltyProgram.LoyaltyProgramFragment
import kotlinx.coroutines.flow.first

suspend fun updateLoyaltyProgramView(fragment: LoyaltyProgramFragment, event: UiEvent) {
    with(fragment) {
        adapter.apply {
            // Any event other than OnGetLoyaltyProgramSuccess makes this cast throw.
            val newLoyaltyProgram = (event as OnGetLoyaltyProgramSuccess).loyaltyProgram
            val currency = currencyState.value
            // this@with reads the fragment's words, because an unqualified languageWords here
            // would read the adapter's own property.
            val words = this@with.languageWords
            val points = viewModel.loyaltyPointsFlow().first()
            storeCurrency = currency
            languageWords = words
            loyaltyPoints = points
            loyaltyProgram = newLoyaltyProgram
            notifyItemChanged(0)
            notifyItemChanged(1)
        }
    }
}
