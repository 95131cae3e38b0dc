package app.store.currency

import kotlinx.coroutines.CoroutineScope as F_2
import kotlinx.coroutines.flow.first as n
import android.view.View
import com.elmerio.features.store.selectCurrency.SelectCurrencySheetFragment
import databinding.SelectCurrencySheetBinding

class LayoutDirectionCoroutine(
    private val binding: SelectCurrencySheetBinding,
    private val fragment: SelectCurrencySheetFragment,
) : suspend (F_2) -> Unit {
    override suspend fun invoke(scope: F_2) {
        binding.layoutRoot.layoutDirection =
            if (fragment.languageShared.schemaFlow().n()?.rtl == true)
                View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
    }
}
