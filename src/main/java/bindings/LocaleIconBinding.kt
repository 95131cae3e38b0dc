/*
 * Wraps layout/locale_icon: two TextViews, a title and an icon, under a LinearLayout root.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/locale_icon. */
class LocaleIconBinding private constructor(override val root: LinearLayout, val titleView: TextView, val iconView: TextView) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.locale_icon, parent, attachToParent))

        /**
         * iconView is typed TextView, not ImageView, and bind throws if either id is missing.
         */
        fun bind(view: View) = LocaleIconBinding(view as LinearLayout, view.findViewById(R.id.titleView)!!, view.findViewById(R.id.iconView)!!)
    }
}
