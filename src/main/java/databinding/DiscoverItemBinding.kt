/*
 * Binds one discover list item: a container, an image, a text-with-icon action view and a title,
 * under a LinearLayout root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.widgets.ElmerioTextWithIconView

/** Binding of layout/discover_item. */
class DiscoverItemBinding private constructor(override val root: LinearLayout, val container: LinearLayout, val iconImage: ImageView, val actionView: ElmerioTextWithIconView, val tvTitle: TextView) : ViewBinding {
    companion object {
        /**
         * With the defaults, the item is inflated detached, the usual way to build a list row.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): DiscoverItemBinding =
            bind(inflater.inflate(R.layout.discover_item, parent, attachToParent))

        /**
         * The ids are snake case (icon_image, action_view, tv_title) while the properties are
         * camel case.
         */
        fun bind(view: View) = DiscoverItemBinding(view as LinearLayout, view.findViewById(R.id.container)!!, view.findViewById(R.id.icon_image)!!, view.findViewById(R.id.action_view)!!, view.findViewById(R.id.tv_title)!!)
    }
}
