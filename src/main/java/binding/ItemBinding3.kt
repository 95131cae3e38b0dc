/*
 * Wraps layout/item3, exposing its action view and also its root under a second name.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.widgets.ElmerioTextWithIconView

/** Binding of layout/item3. */
class ItemBinding3 private constructor(override val root: FrameLayout, val container: FrameLayout, val actionView: ElmerioTextWithIconView) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemBinding3 =
            bind(inflater.inflate(R.layout.item3, parent, attachToParent))

        /**
         * container is the root view itself, so root and container are one object; only
         * action_view is looked up.
         */
        fun bind(view: View) = ItemBinding3(view as FrameLayout, view, view.findViewById(R.id.action_view)!!)
    }
}
