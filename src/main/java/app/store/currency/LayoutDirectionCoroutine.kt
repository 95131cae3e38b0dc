/*
 * Sets the sheet's root layout direction from the language schema's first emission.
 */
package app.store.currency

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import android.view.View
import com.elmerio.features.store.selectCurrency.SelectCurrencySheetFragment
import databinding.SelectCurrencySheetBinding

class LayoutDirectionCoroutine(
    private val binding: SelectCurrencySheetBinding,
    private val fragment: SelectCurrencySheetFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null schema or an rtl flag that is null or false gives left-to-right.
        binding.layoutRoot.layoutDirection =
            if (fragment.languageShared.schemaFlow().first()?.rtl == true)
                View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
    }
}
