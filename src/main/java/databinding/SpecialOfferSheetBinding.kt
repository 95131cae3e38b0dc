/*
 * Binds the special offer sheet's offer title, product name and close button under a LinearLayout
 * root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/special_offer_sheet. */
class SpecialOfferSheetBinding private constructor(
    override val root: LinearLayout,
    val tvOfferTitle: TextView,
    val tvProductName: TextView,
    val btnClose: Button,
) : ViewBinding {
    companion object {
        /**
         * Defaults of null and false let callers pass only the inflater and get back a detached
         * sheet view.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): SpecialOfferSheetBinding =
            bind(inflater.inflate(R.layout.special_offer_sheet, parent, attachToParent))

        /**
         * If any of the three ids is missing, this throws NullPointerException.
         */
        fun bind(view: View) = SpecialOfferSheetBinding(
            view as LinearLayout,
            view.findViewById(R.id.tvOfferTitle)!!,
            view.findViewById(R.id.tvProductName)!!,
            view.findViewById(R.id.btnClose)!!,
        )
    }
}
