/*
 * Passes the first option value to the host's selectOption with the flag false and never reads the
 * second value.
 */
package app.product.options

import com.elmerio.models.ProductOption
import kotlin.jvm.internal.Lambda

class OptionSelectCopyLambda(
    val host: OptionSelectionHost
) : Lambda<Unit>(2), Function2<ProductOption.OptionValue, ProductOption.OptionValue, Unit> {

    override fun invoke(newItem: ProductOption.OptionValue, otherItem: ProductOption.OptionValue) {
        host.selectOption(newItem, false)
    }
}
