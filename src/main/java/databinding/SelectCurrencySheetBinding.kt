/*
 * Turns the currency sheet layout into typed fields in one pass: inflate creates the layout and
 * forwards the inflated view to bind, which casts the root and finds each child by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/select_currency_sheet. */
class SelectCurrencySheetBinding private constructor(override val root: LinearLayout, val layoutRoot: LinearLayout, val radioGroup: RadioGroup, val close: View, val btnConfirm: Button) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.select_currency_sheet, parent, attachToParent))

        /**
         * The view is passed twice, so root and layoutRoot are the same LinearLayout; a wrong root
         * type or a missing radioGroup, close or btnConfirm id throws here.
         */
        fun bind(view: View) = SelectCurrencySheetBinding(view as LinearLayout, view, view.findViewById(R.id.radioGroup)!!, view.findViewById(R.id.close)!!, view.findViewById(R.id.btnConfirm)!!)
    }
}
