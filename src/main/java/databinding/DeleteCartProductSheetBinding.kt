/*
 * Binds the sheet that asks to confirm removing a cart product: a message and confirm and cancel
 * buttons under a LinearLayout root.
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

/** Binding of layout/delete_cart_product_sheet. */
class DeleteCartProductSheetBinding private constructor(
    override val root: LinearLayout,
    val tvMessage: TextView,
    val btnConfirm: Button,
    val btnCancel: Button,
) : ViewBinding {
    companion object {
        /**
         * With the defaults, the view is inflated detached and without parent layout parameters.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): DeleteCartProductSheetBinding =
            bind(inflater.inflate(R.layout.delete_cart_product_sheet, parent, attachToParent))

        /**
         * Each lookup fails fast with a NullPointerException if its id is missing from the layout.
         */
        fun bind(view: View) = DeleteCartProductSheetBinding(
            view as LinearLayout,
            view.findViewById(R.id.tvMessage)!!,
            view.findViewById(R.id.btnConfirm)!!,
            view.findViewById(R.id.btnCancel)!!,
        )
    }
}
