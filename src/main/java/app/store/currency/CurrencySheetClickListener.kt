package app.store.currency

import android.view.View
import com.elmerio.features.store.selectCurrency.SelectCurrencySheetFragment

class CurrencySheetClickListener(
    private val fragment: SelectCurrencySheetFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any action other than 0 reports selectedCurrency to the listener, if one is set, before
        // closing the sheet.
        when (action) {
            0 -> fragment.dismiss()
            else -> {
                fragment.currencySelectedListener?.invoke(fragment.selectedCurrency)
                fragment.dismiss()
            }
        }
    }
}
