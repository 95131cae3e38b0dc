package options

import com.elmerio.features.store.productOptions.subControllers.SelectOptionBottomSheetFragment
import app.product.options.OptionSelectionHost
import com.elmerio.models.LanguageWords
import com.elmerio.models.ProductOption

/** Takes the values chosen in an option's [sheet] to its row, [holder]. */
class OptionSelectionListener(
    val holder: ProductOptionViewHolder,
    val languageWords: LanguageWords,
    val sheet: SelectOptionBottomSheetFragment,
) {
    /** Picks [value] in the options view that holds the row, which then shows it, and closes the sheet. */
    fun onSelected(value: ProductOption.OptionValue) {
        val host = generateSequence(holder.itemView.parent) { it.parent }.filterIsInstance<OptionSelectionHost>().first()
        host.options.flatMap { it.values.orEmpty() }.firstOrNull { it.id == value.id }?.let { host.selectOption(it, true) }
        (holder.binding as? databinding.OptionTextBinding)?.tvValue?.text = value.name
        sheet.dismiss()
    }
}
