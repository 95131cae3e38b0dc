/*
 * Wraps a small FrameLayout whose only bound child is a TextView used as the icon. inflate loads
 * the layout and bind looks the icon up by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/layout_icon_with_text. */
class LayoutIconWithTextBinding private constructor(override val root: FrameLayout, val icon: TextView) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutIconWithTextBinding =
            bind(inflater.inflate(R.layout.layout_icon_with_text, parent, attachToParent))

        /**
         * Throws if the root is not a FrameLayout or the icon id is absent.
         */
        fun bind(view: View) = LayoutIconWithTextBinding(view as FrameLayout, view.findViewById(R.id.icon)!!)
    }
}
