/*
 * Wraps the secondary action panel: an expand arrow, a quantity text, a title container with the
 * name, the price, comments and an add-to-cart button. inflate inflates the layout and passes the
 * view to bind, which casts the root and finds each child.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.widgets.ElmerioTextView

/** Binding of layout/secondary_action_panel. */
class SecondaryActionPanelBinding private constructor(override val root: LinearLayout, val expandArrow: ImageView, val quantityText: TextView, val titleContainer: LinearLayout, val tvName: ElmerioTextView, val tvPrice: TextView, val tvComments: TextView, val btnAddToCart: Button) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SecondaryActionPanelBinding =
            bind(inflater.inflate(R.layout.secondary_action_panel, parent, attachToParent))

        /**
         * The order of the lookups must follow the constructor's parameter order. Each lookup is
         * forced with !!, so a missing id throws here instead of at first use.
         */
        fun bind(view: View) = SecondaryActionPanelBinding(view as LinearLayout, view.findViewById(R.id.expandArrow)!!, view.findViewById(R.id.quantityText)!!, view.findViewById(R.id.titleContainer)!!, view.findViewById(R.id.tvName)!!, view.findViewById(R.id.tvPrice)!!, view.findViewById(R.id.tvComments)!!, view.findViewById(R.id.btnAddToCart)!!)
    }
}
