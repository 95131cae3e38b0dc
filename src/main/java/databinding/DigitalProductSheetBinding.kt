/*
 * Binds the digital product sheet: a back button, a title, a more-details text, two buttons, and a
 * nested ProductFooterBinding built from the footer view.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import layouts.ProductFooterBinding

/** Binding of layout/digital_product_sheet. */
class DigitalProductSheetBinding private constructor(override val root: LinearLayout, val backBtn: ImageButton, val titleTv: TextView, val tvMoreDetails: TextView, val footer: ProductFooterBinding, val btnPrimary: Button, val btnSecondary: Button) : ViewBinding {
    companion object {
        /**
         * If attachToParent is true, LayoutInflater returns the parent, and bind works on the
         * parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DigitalProductSheetBinding =
            bind(inflater.inflate(R.layout.digital_product_sheet, parent, attachToParent))

        /**
         * The footer binding is created inside this call, so a missing footer id fails here too.
         */
        fun bind(view: View) = DigitalProductSheetBinding(view as LinearLayout, view.findViewById(R.id.backBtn)!!, view.findViewById(R.id.titleTv)!!, view.findViewById(R.id.tvMoreDetails)!!,
            ProductFooterBinding.bind(view.findViewById(R.id.footer)!!), view.findViewById(R.id.btnPrimary)!!, view.findViewById(R.id.btnSecondary)!!)
    }
}
