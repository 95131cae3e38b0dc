/*
 * Binds a layout whose root is the settings RecyclerView. Callers reach the list through root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/fragment_settings. */
class FragmentSettingsBinding private constructor(override val root: RecyclerView) : ViewBinding {
    companion object {
        /**
         * Casts the inflated root and throws ClassCastException if the layout's top element is not
         * a RecyclerView.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentSettingsBinding(inflater.inflate(R.layout.fragment_settings, parent, attachToParent) as RecyclerView)
    }
}
