/*
 * Binds the gift card sheet: card number and PIN fields and a redeem button under a LinearLayout
 * root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/gift_card_sheet. */
class GiftCardSheetBinding private constructor(override val root: LinearLayout, val cardNumberInput: EditText, val pinInput: EditText, val btnRedeem: Button) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GiftCardSheetBinding =
            bind(inflater.inflate(R.layout.gift_card_sheet, parent, attachToParent))

        /**
         * Only collects the views. Nothing here reads or checks the entered card number or PIN.
         */
        fun bind(view: View) = GiftCardSheetBinding(view as LinearLayout, view.findViewById(R.id.cardNumberInput)!!, view.findViewById(R.id.pinInput)!!, view.findViewById(R.id.btnRedeem)!!)
    }
}
