/*
 * Builds the currency radio buttons at runtime inside a bottom sheet. initViews wires close and
 * confirm, then one coroutine applies the layout direction and runs the list populator.
 * addCurrencyOption adds one button, checks it in its own coroutine, and on tap runs
 * SelectedCurrencyLoaderCoroutine with that option's index. selectedCurrency holds the pending
 * choice.
 */
package com.elmerio.features.store.selectCurrency

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.store.currency.CurrencyListPopulatorCoroutine
import app.store.currency.CurrencyRadioCheckCoroutine
import app.store.currency.CurrencySheetClickListener
import app.store.currency.CurrencySheetValueProvider
import app.store.currency.LayoutDirectionCoroutine
import app.store.currency.SelectedCurrencyLoaderCoroutine
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.bases.EmptyViewModel
import com.elmerio.models.Currency
import databinding.SelectCurrencySheetBinding
import kotlinx.coroutines.launch

/** The currency picker sheet: a radio per currency ("currency_list", else the store's), the current one checked; confirm hands the choice to [currencySelectedListener]. */
@Suppress("UNCHECKED_CAST")
class SelectCurrencySheetFragment : BaseBottomSheetFragment<SelectCurrencySheetBinding, EmptyViewModel>() {
    override val viewModel: EmptyViewModel by viewModels()

    val schemaDataStore get() = component.schemaStorage()
    val currencyDataStore by lazy { component.dualStoreHolder() }
    val languageShared get() = component.schemaRepository()
    /**
     * These are Lazy holders, not delegates: readers use .value, and the provider runs once, on
     * the first read, with the selector index 0, 2 or 3.
     */
    val currencyList = lazy { CurrencySheetValueProvider(this, 0)() as ArrayList<Currency>? }
    val currentCurrencyCode = lazy { CurrencySheetValueProvider(this, 2)() as String? }
    val currentCurrencySymbol = lazy { CurrencySheetValueProvider(this, 3)() as String? }
    var selectedCurrency: Currency? = null
    var currencySelectedListener: ((Currency?) -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = SelectCurrencySheetBinding.inflate(inflater, container, false)

    override fun initViews() {
        val binding = binding!!
        // Close and confirm share one listener class and differ only by the index, 0 or 1.
        binding.close.setOnClickListener(CurrencySheetClickListener(this, 0))
        binding.btnConfirm.setOnClickListener(CurrencySheetClickListener(this, 1))
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in order inside one coroutine, so the layout direction is set before the
            // options are populated.
            LayoutDirectionCoroutine(binding, this@SelectCurrencySheetFragment)(this)
            CurrencyListPopulatorCoroutine(this@SelectCurrencySheetFragment)(this)
        }
    }

    companion object {
        fun addCurrencyOption(fragment: SelectCurrencySheetFragment, currency: Currency, index: Int) {
            // Each runtime button gets a unique generated id, which RadioGroup needs to track the
            // checked button.
            val button = AppCompatRadioButton(fragment.requireContext()).apply { id = View.generateViewId(); text = currency.name }
            // Needs a live view; call this only between view creation and destruction.
            fragment.binding!!.radioGroup.addView(button)
            val scope = fragment.viewLifecycleOwner.lifecycleScope
            // Calling jumpDrawablesToCurrentState after the check shows the resulting state
            // without the check animation.
            scope.launch { CurrencyRadioCheckCoroutine(currency, fragment, button)(this); button.jumpDrawablesToCurrentState() }
            // The tap's work runs in the view lifecycle scope and is cancelled if the view is
            // destroyed.
            button.setOnClickListener { scope.launch { SelectedCurrencyLoaderCoroutine(fragment, index)(this) } }
        }
    }
}
