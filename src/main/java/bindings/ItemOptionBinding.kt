/*
 * Wraps one option row of layout/item_option: an out-of-stock icon, a radio button, a checkbox,
 * the option name and an amount text.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/item_option. */
class ItemOptionBinding private constructor(override val root: LinearLayout, val iconOutOfStock: ImageView, val rbOption: RadioButton, val cbOption: CheckBox, val tvOptionName: TextView, val tvAmount: TextView) : ViewBinding {
    companion object {
        /**
         * Always inflates detached, so bind receives the row's own LinearLayout, then adds the row
         * to parent when asked. The parent still supplies layout params, and a null parent means
         * nothing is added.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemOptionBinding =
            bind(inflater.inflate(R.layout.item_option, parent, false).also { if (attachToParent) parent?.addView(it) })

        fun bind(view: View) = ItemOptionBinding(view as LinearLayout, view.findViewById(R.id.iconOutOfStock)!!, view.findViewById(R.id.rbOption)!!, view.findViewById(R.id.cbOption)!!, view.findViewById(R.id.tvOptionName)!!, view.findViewById(R.id.tvAmount)!!)
    }
}
