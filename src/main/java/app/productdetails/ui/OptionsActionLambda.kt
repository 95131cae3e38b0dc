/*
 * Adapts one-argument callbacks to the fragment by kind. Kinds 0 and 4 onward forward to the
 * fragment's nullable action fields and do nothing while a field is null. Kinds 1 to 3 work on the
 * options view directly. Kinds 4 and 6 onward only cast the argument to View and then drop it.
 */
package app.productdetails.ui

import android.view.View
import com.elmerio.models.ProductDetails
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class OptionsActionLambda(private val owner: ProductDetailsFragment2, private val kind: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> { val view = p1 as View?; val action = owner.onClick; if (action != null) action.invoke(view) }
            1 -> { val quantity = (p1 as Number).toInt(); owner.binding.optionsView.setProductQuantity(quantity) }
            // The cached list is cleared before it is refilled, so it matches the current
            // selections exactly rather than growing.
            2 -> { (p1 as ProductDetails).run { cachedSelectedOptions.clear(); cachedSelectedOptions.addAll(owner.binding.optionsView.getSelectedOptionsList()) } }
            3 -> { val optionId = p1 as Long?; if (optionId != null) owner.binding.optionsView.restoreOption(optionId) }
            4 -> { p1 as View; val action = owner.onReload; if (action != null) action.invoke() }
            5 -> { val id = p1 as String; val action = owner.onSelect; if (action != null) action.invoke(id) }
            6 -> { p1 as View; val action = owner.onSectionClick; if (action != null) action.invoke() }
            7 -> { p1 as View; val action = owner.onSectionClick; if (action != null) action.invoke() }
            8 -> { p1 as View; val action = owner.onRefresh; if (action != null) action.invoke() }
            else -> { p1 as View; val action = owner.onDismiss; if (action != null) action.invoke(false) }
        }
    }
}
