/*
 * Sends the first option value to the host's selectOption with true, unlike its siblings that pass
 * false.
 */
package app.product.options

import com.elmerio.models.ProductOption
import kotlin.jvm.internal.Lambda

class OptionSelectRefreshLambda(
    val host: OptionSelectionHost
) : Lambda<Unit>(2), Function2<ProductOption.OptionValue, ProductOption.OptionValue, Unit> {

    override fun invoke(newItem: ProductOption.OptionValue, otherItem: ProductOption.OptionValue) {
        host.selectOption(newItem, true)
    }
}
