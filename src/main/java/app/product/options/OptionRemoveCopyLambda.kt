package app.product.options

import com.elmerio.models.ProductOption
import kotlin.jvm.internal.Lambda
import app.di.OptionListUpdater

class OptionRemoveCopyLambda(
    val host: OptionSelectionHost
) : Lambda<Unit>(2), Function2<ProductOption.OptionValue, ProductOption.OptionValue, Unit> {

    override fun invoke(newItem: ProductOption.OptionValue, otherItem: ProductOption.OptionValue) {
        // Position of the option group that owns this value, or -1
        val index = host.options.indexOfFirst { option -> option.values?.contains(newItem) == true }
        // Passed on even when -1, that is, when no group's values contain newItem; otherItem is
        // ignored.
        OptionListUpdater.updateSelection(index, host, newItem, host.options, host.selectedValues, false)
        // Runs after updateSelection so the refresh sees the updated selection.
        host.refreshOptions()
    }
}
