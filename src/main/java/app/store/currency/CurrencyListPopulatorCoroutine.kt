/*
 * Fills the currency sheet with options once the store's currency list emits, adding one option
 * through the fragment's addCurrencyOption helper for each currency that has a name.
 */
package app.store.currency

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import com.elmerio.features.store.selectCurrency.SelectCurrencySheetFragment

class CurrencyListPopulatorCoroutine(private val fragment: SelectCurrencySheetFragment) :
    suspend (CoroutineScope) -> Unit {
    // Uses the currencies passed in the arguments, falling back to the store's currencies.
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the store flow emits once, and this list is read even when the provided
        // list ends up being used.
        val currencies = fragment.schemaDataStore.getCurrenciesFlow().first()
        val provided = fragment.currencyList.value

        if (provided != null) {
            // Here provided is already non-null, so this check is only an emptiness test: an empty
            // provided list counts as absent and the store list is shown instead.
            if (provided.isNullOrEmpty()) {
                for ((j, item) in currencies.withIndex()) {
                    if (item.name != null) SelectCurrencySheetFragment.addCurrencyOption(fragment, item, j)
                }
            } else {
                for ((j, item) in provided.withIndex()) {
                    // j is the position in the list being iterated, so a nameless currency is
                    // skipped but still uses up its index; for [A, nameless, C] the options get
                    // indexes 0 and 2.
                    if (item.name != null) SelectCurrencySheetFragment.addCurrencyOption(fragment, item, j)
                }
            }
        } else {
            for ((j, item) in currencies.withIndex()) {
                if (item.name != null) SelectCurrencySheetFragment.addCurrencyOption(fragment, item, j)
            }
        }
    }
}
