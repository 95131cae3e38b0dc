/*
 * Wraps the quick order sheet and exposes thirteen children: labels for account creation,
 * username, the OTP mobile number, mobile, customer code and number verification; e-mail and phone
 * entry widgets; a currency radio button; an apply button; a message field; a terms checkbox; and
 * a back button. Assigning trad only stores it, and no view changes.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.models.LanguageWords
import com.elmerio.views.widgets.ElmerioButtonView
import com.elmerio.views.widgets.EmailView
import com.elmerio.views.widgets.PhoneNumberView

/** Binding of layout/quick_order_sheet. */
class QuickOrderSheetBinding private constructor(override val root: LinearLayout, val createAccount: TextView, val tvUsername: TextView, val otpMobileNumberTv: TextView, val emailView: EmailView, val tvMobile: TextView, val customerCode: TextView, val currency: RadioButton, val verifyNumber: TextView, val applyNowBtn: ElmerioButtonView, val phoneNumberView: PhoneNumberView, val messageInput: EditText, val termsCheckBox: CheckBox, val backBtn: ImageButton) : ViewBinding {
    /** The store's texts the layout shows. */
    var trad: LanguageWords? = null

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): QuickOrderSheetBinding =
            bind(inflater.inflate(R.layout.quick_order_sheet, parent, attachToParent))

        /**
         * Arguments follow the constructor's order, and all thirteen lookups are forced, so a
         * missing id at any of them throws.
         */
        fun bind(view: View) = QuickOrderSheetBinding(view as LinearLayout, view.findViewById(R.id.createAccount)!!, view.findViewById(R.id.tvUsername)!!, view.findViewById(R.id.otpMobileNumberTv)!!, view.findViewById(R.id.emailView)!!, view.findViewById(R.id.tvMobile)!!, view.findViewById(R.id.customerCode)!!, view.findViewById(R.id.currency)!!, view.findViewById(R.id.verifyNumber)!!, view.findViewById(R.id.applyNowBtn)!!, view.findViewById(R.id.phoneNumberView)!!, view.findViewById(R.id.messageInput)!!, view.findViewById(R.id.termsCheckBox)!!, view.findViewById(R.id.backBtn)!!)
    }
}
