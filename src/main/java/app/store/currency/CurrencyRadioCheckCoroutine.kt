/*
 * Sets one radio button's checked state for a currency and records that currency as the sheet's
 * selection when it matches.
 */
package app.store.currency

import kotlinx.coroutines.CoroutineScope
import androidx.appcompat.widget.AppCompatRadioButton
import com.elmerio.features.store.selectCurrency.SelectCurrencySheetFragment
import com.elmerio.models.Currency

class CurrencyRadioCheckCoroutine(
    private val currency: Currency,
    val fragment: SelectCurrencySheetFragment,
    private val button: AppCompatRadioButton,
) : suspend (CoroutineScope) -> Unit {
    // Checks the button when the currency's code or symbol matches the current one.
    override suspend fun invoke(scope: CoroutineScope) {
        // Either match is enough, so a currency whose symbol equals the current symbol is chosen
        // even if its code differs.
        if (currency.code == fragment.currentCurrencyCode.value ||
            currency.symbol == fragment.currentCurrencySymbol.value
        ) {
            // Each matching run overwrites selectedCurrency, which the confirm click later
            // reports, so with several matches the last one run wins.
            fragment.selectedCurrency = currency
            button.isChecked = true
        } else {
            button.isChecked = false
        }
    }
}
