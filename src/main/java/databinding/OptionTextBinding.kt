/*
 * Wraps one text choice: a value label and a separator view inside a LinearLayout, found by id on
 * bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/option_text. */
class OptionTextBinding private constructor(override val root: LinearLayout, val tvValue: TextView, val tvSeparator: View) : ViewBinding {
    companion object {
        /**
         * With the defaults, the option is inflated with no parent and is not attached, so the
         * layout parameters on its root in the XML are not kept.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): OptionTextBinding =
            bind(inflater.inflate(R.layout.option_text, parent, attachToParent))

        fun bind(view: View) = OptionTextBinding(view as LinearLayout, view.findViewById(R.id.tv_value)!!, view.findViewById(R.id.tv_separator)!!)
    }
}
