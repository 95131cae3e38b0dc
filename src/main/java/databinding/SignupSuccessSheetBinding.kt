/*
 * Binds the signup success sheet's message text and done button, inflating the layout and
 * resolving both in one call.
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

/** Binding of layout/signup_success_sheet. */
class SignupSuccessSheetBinding private constructor(override val root: LinearLayout, val tvSignupMessage: TextView, val btnDone: Button) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = bind(inflater.inflate(R.layout.signup_success_sheet, parent, attachToParent))

        /**
         * The root must be a LinearLayout and both ids must be present, or the cast or a !! throws
         * at bind time.
         */
        fun bind(view: View) = SignupSuccessSheetBinding(view as LinearLayout, view.findViewById(R.id.tvSignupMessage)!!, view.findViewById(R.id.btnDone)!!)
    }
}
