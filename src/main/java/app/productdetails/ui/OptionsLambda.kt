/*
 * Applies two option operations to an OptionsViewHolder. Kind 0 replaces the product's cached
 * selections with the options view's current list, and any other kind restores an option by id,
 * skipping a null id.
 */
package app.productdetails.ui

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import com.elmerio.models.ProductDetails

class OptionsLambda(private val owner: OptionsViewHolder, private val kind: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (p1 as ProductDetails).run { cachedSelectedOptions.clear(); cachedSelectedOptions.addAll(owner.binding.optionsView.getSelectedOptionsList()) }
            else -> { val optionId = p1 as Long?; if (optionId != null) owner.binding.optionsView.restoreOption(optionId) }
        }
    }
}
