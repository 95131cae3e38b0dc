/*
 * Resolves the settings options sheet's close control and its RecyclerView from the inflated
 * layout, with inflate feeding straight into bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/settings_options_sheet. */
class SettingsOptionsSheetBinding private constructor(override val root: LinearLayout, val close: View, val list: RecyclerView) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.settings_options_sheet, parent, attachToParent))

        /**
         * close is kept as a plain View; a missing close or list id, or a root that is not a
         * LinearLayout, throws.
         */
        fun bind(view: View) = SettingsOptionsSheetBinding(view as LinearLayout, view.findViewById(R.id.close)!!, view.findViewById(R.id.list)!!)
    }
}
