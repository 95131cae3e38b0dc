/*
 * Forwards one-argument events by kind to the description holder's actions, skipping any that are
 * unset. Kind 0 gives a View to onClick, kind 1 an id to onSelect, kind 2 calls onReload, and
 * higher kinds call onDismiss with false.
 */
package app.productdetails.ui

import android.view.View
import kotlin.Unit
import kotlin.Function1
import kotlin.jvm.internal.Lambda

class ViewCallbackLambda(
    private val owner: DescriptionViewHolder,
    private val kind: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> { val view = p1 as View?; val action = owner.onClick; if (action != null) action.invoke(view) }
            1 -> { val id = p1 as String; val action = owner.onSelect; if (action != null) action.invoke(id) }
            2 -> { p1 as View; val action = owner.onReload; if (action != null) action.invoke() }
            else -> { p1 as View; val action = owner.onDismiss; if (action != null) action.invoke(false) }
        }
    }
}
