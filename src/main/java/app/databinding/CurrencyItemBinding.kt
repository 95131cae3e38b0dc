/*
 * Inflates a currency row and holds its name text and its icon, which is a TextView.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/currency_item. */
class CurrencyItemBinding private constructor(
    override val root: FrameLayout,
    val tvOptionName: TextView,
    val icon: TextView,
) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.currency_item, parent, attachToParent))

        /**
         * The root is cast to FrameLayout, and both children are looked up with !!, so either one
         * missing fails the bind.
         */
        fun bind(view: View) = CurrencyItemBinding(
            view as FrameLayout,
            view.findViewById(R.id.tv_option_name)!!,
            view.findViewById(R.id.icon)!!,
        )
    }
}
