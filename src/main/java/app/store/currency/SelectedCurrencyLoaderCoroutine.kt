/*
 * Looks up a currency by position in the store's first emitted currency list and makes it the
 * sheet's selection.
 */
package app.store.currency

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import com.elmerio.features.store.selectCurrency.SelectCurrencySheetFragment

class SelectedCurrencyLoaderCoroutine(
    private val fragment: SelectCurrencySheetFragment,
    private val position: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val currency = fragment.schemaDataStore.getCurrenciesFlow().first().getOrNull(position)
        // An out-of-range position, such as 5 in a three-item list, leaves the earlier selection
        // unchanged.
        if (currency != null) {
            fragment.selectedCurrency = currency
        }
    }
}
