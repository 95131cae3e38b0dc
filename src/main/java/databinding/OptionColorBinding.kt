/*
 * Wraps one color choice: a LinearLayout holding a color view, a swatch view and a separator, each
 * looked up by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/option_color. */
class OptionColorBinding private constructor(override val root: LinearLayout, val color: View, val swatch: View, val tvSeparator: View) : ViewBinding {
    companion object {
        /**
         * The parent and the attach flag may both be omitted, which gives a view not yet attached
         * to any container.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): OptionColorBinding =
            bind(inflater.inflate(R.layout.option_color, parent, attachToParent))

        fun bind(view: View) = OptionColorBinding(view as LinearLayout, view.findViewById(R.id.color)!!, view.findViewById(R.id.swatch)!!, view.findViewById(R.id.tv_separator)!!)
    }
}
