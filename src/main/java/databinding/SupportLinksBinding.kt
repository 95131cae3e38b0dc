/*
 * Binds the support links layout's two contact icons and adds the layout to a parent as it is
 * inflated.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.widgets.ElmerioIcons

/** Binding of layout/support_links. */
class SupportLinksBinding private constructor(
    override val root: LinearLayout,
    val iconPrimaryContact: ElmerioIcons,
    val iconSecondaryContact: ElmerioIcons,
) : ViewBinding {
    /**
     * layoutContacts is the root itself, not a separate child.
     */
    val layoutContacts get() = root

    companion object {
        /**
         * parent is required: the view inflates unattached, and addView then appends it as the
         * parent's last child.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) =
            bind(inflater.inflate(R.layout.support_links, parent, false).also(parent::addView))

        fun bind(view: View) = SupportLinksBinding(
            view as LinearLayout,
            view.findViewById(R.id.icon_primary_contact)!!,
            view.findViewById(R.id.icon_secondary_contact)!!,
        )
    }
}
