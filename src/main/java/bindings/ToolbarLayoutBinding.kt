/*
 * Wraps the toolbar layout's AppBarLayout, which is bound from a view that already exists.
 */
package bindings

import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout

/** Binding of layout/toolbar_layout. */
class ToolbarLayoutBinding private constructor(override val root: AppBarLayout, val appBar: AppBarLayout) : ViewBinding {
    companion object {
        /**
         * appBar and root are the same object.
         */
        fun bind(view: View) = ToolbarLayoutBinding(view as AppBarLayout, view)
    }
}
