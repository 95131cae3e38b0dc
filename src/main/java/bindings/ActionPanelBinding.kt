/*
 * Binds the action_panel layout. inflate builds the views, and bind looks up the expand arrow,
 * title, price, comment, share and add-to-cart views by id once, passing them to the private
 * constructor so callers get typed fields.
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

/** Binding of layout/action_panel. */
class ActionPanelBinding private constructor(override val root: LinearLayout, val expandArrow: ImageView, val quantityText: TextView, val titleContainer: LinearLayout, val tvName: ElmerioTextView, val tvPrice: TextView, val tvComments: TextView, val btnShare: ImageView, val btnAddToCart: Button) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActionPanelBinding =
            bind(inflater.inflate(R.layout.action_panel, parent, attachToParent))

        /**
         * Arguments follow the constructor's order. Any id missing from the layout makes its !!
         * throw, and a root other than LinearLayout fails the cast.
         */
        fun bind(view: View) = ActionPanelBinding(view as LinearLayout, view.findViewById(R.id.expandArrow)!!, view.findViewById(R.id.quantityText)!!, view.findViewById(R.id.titleContainer)!!, view.findViewById(R.id.tvName)!!, view.findViewById(R.id.tvPrice)!!, view.findViewById(R.id.tvComments)!!, view.findViewById(R.id.btnShare)!!, view.findViewById(R.id.btnAddToCart)!!)
    }
}
