/*
 * Supplies one of four values for the currency sheet, chosen by kind: the currency list from the
 * fragment's arguments, the fragment itself, or the current currency code or symbol from the
 * currency data store.
 */
package app.store.currency

import android.os.Build
import com.elmerio.features.store.selectCurrency.SelectCurrencySheetFragment
import com.elmerio.models.Currency

class CurrencySheetValueProvider(
    private val fragment: SelectCurrencySheetFragment,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // This is null when the fragment has no arguments; from API 33 (TIRAMISU) the
                // typed overload is used and earlier versions use the deprecated one.
                fragment.arguments?.let { args ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        args.getParcelableArrayList("currency_list", Currency::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        args.getParcelableArrayList<Currency>("currency_list")
                    }
                }
            }
            1 -> fragment
            // Kind 2 reads the code, and any other unlisted kind, such as 3 or -1, falls through
            // to the symbol.
            2 -> fragment.currencyDataStore.currencyCodeFlow.value
            else -> fragment.currencyDataStore.currencySymbolFlow.value
        }
    }
}
