package options

import com.elmerio.features.store.productOptions.subControllers.SelectOptionBottomSheetFragment
import com.elmerio.models.LanguageWords

/** Takes the values chosen in an option's [sheet] to its row, [holder]. */
class OptionSelectionListener(
    val holder: ProductOptionViewHolder,
    val languageWords: LanguageWords,
    val sheet: SelectOptionBottomSheetFragment,
)
