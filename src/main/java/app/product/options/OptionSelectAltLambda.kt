/*
 * Forwards only the first of the two option values to the host's selectOption with false; the
 * second is ignored.
 */
package app.product.options

import com.elmerio.models.ProductOption
import kotlin.jvm.internal.Lambda

class OptionSelectAltLambda(
    val host: OptionSelectionHost
) : Lambda<Unit>(2), Function2<ProductOption.OptionValue, ProductOption.OptionValue, Unit> {

    override fun invoke(newItem: ProductOption.OptionValue, otherItem: ProductOption.OptionValue) {
        host.selectOption(newItem, false)
    }
}
