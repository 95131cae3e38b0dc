package app.store.currency

import Df.F_2
import Gf.n
import com.elmerio.features.store.selectCurrency.SelectCurrencySheetFragment
import qf.J

class SelectedCurrencyLoaderCoroutine(
    private val fragment: SelectCurrencySheetFragment,
    private val position: Int,
) : suspend (F_2) -> Unit {
    override suspend fun invoke(scope: F_2) {
        val currency = J(position, fragment.schemaDataStore.getCurrencies().n())
        // When no currency comes back for position, the earlier selectedCurrency is kept rather
        // than cleared.
        if (currency != null) {
            fragment.selectedCurrency = currency
        }
    }
}
