package app.store.currency

import kotlinx.coroutines.CoroutineScope as F_2
import kotlinx.coroutines.flow.first as n
import com.elmerio.features.store.selectCurrency.SelectCurrencySheetFragment

class SelectedCurrencyLoaderCoroutine(
    private val fragment: SelectCurrencySheetFragment,
    private val position: Int,
) : suspend (F_2) -> Unit {
    override suspend fun invoke(scope: F_2) {
        val currency = fragment.schemaDataStore.getCurrenciesFlow().n().getOrNull(position)
        // When no currency comes back for position, the earlier selectedCurrency is kept rather
        // than cleared.
        if (currency != null) {
            fragment.selectedCurrency = currency
        }
    }
}
