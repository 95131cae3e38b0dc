/*
 * A hand-written view binding for items_total. inflate inflates the layout and passes it to bind,
 * which casts the root to LinearLayout and looks up both text views.
 */
package viewbindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/items_total. */
class ItemsTotalBinding private constructor(
    override val root: LinearLayout,
    val tvTotalTitle: TextView,
    val tvTotalPrice: TextView,
) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ItemsTotalBinding =
            bind(inflater.inflate(R.layout.items_total, parent, attachToParent))

        /**
         * Throws if the root is not a LinearLayout or if either id is missing.
         */
        fun bind(view: View) = ItemsTotalBinding(
            view as LinearLayout,
            view.findViewById(R.id.tvTotalTitle)!!,
            view.findViewById(R.id.tvTotalPrice)!!,
        )
    }
}
