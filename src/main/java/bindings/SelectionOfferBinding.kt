/*
 * Wraps the selection offer layout, which has an offer title, a message and a button to choose
 * items. inflate feeds the inflated view to bind.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/selection_offer. */
class SelectionOfferBinding private constructor(
    override val root: LinearLayout,
    val tvOfferTitle: TextView,
    val tvOfferMessage: TextView,
    val btnChooseItems: Button,
) : ViewBinding {
    companion object {
        /**
         * As in the loyalty binding, parent and attachToParent default to a detached inflate.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): SelectionOfferBinding =
            bind(inflater.inflate(R.layout.selection_offer, parent, attachToParent))

        /**
         * Fails fast on a missing id through the !!, and on a root that is not a LinearLayout.
         */
        fun bind(view: View) = SelectionOfferBinding(
            view as LinearLayout,
            view.findViewById(R.id.tvOfferTitle)!!,
            view.findViewById(R.id.tvOfferMessage)!!,
            view.findViewById(R.id.btnChooseItems)!!,
        )
    }
}
