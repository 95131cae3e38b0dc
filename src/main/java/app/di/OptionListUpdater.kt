/*
 * Toggles a value of the option at index, both its flag and its place in the selected list, then
 * redraws that option's adapter.
 */
package app.di

import app.product.options.OptionSelectionHost
import com.elmerio.models.ProductOption

/** Picks or drops an option's value; a radio option keeps one. */
object OptionListUpdater {
    fun updateSelection(index: Int, host: OptionSelectionHost, value: ProductOption.OptionValue, options: List<ProductOption>, selectedValues: ArrayList<ProductOption.OptionValue>, selected: Boolean) {
        // An index outside options does nothing.
        val option = options.getOrNull(index) ?: return
        // Picking in a radio option first clears every sibling, so only one stays selected.
        if (selected && option.type == "radio") option.values?.forEach { it.isSelected = false; selectedValues.remove(it) }
        value.isSelected = selected
        if (selected) selectedValues.add(value) else selectedValues.remove(value)
        host.adapters.getOrNull(index)?.notifyDataSetChanged()
    }
}
