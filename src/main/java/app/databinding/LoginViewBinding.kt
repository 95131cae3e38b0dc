/*
 * Inflates the login form: tabs, phone and email inputs, button, error text and terms checkbox.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.widgets.ElmerioButtonView
import com.elmerio.views.widgets.EmailView
import com.elmerio.views.widgets.PhoneNumberView
import com.google.android.material.tabs.TabLayout

/** Binding of layout/login_view. */
class LoginViewBinding private constructor(override val root: LinearLayout, val loginTabs: TabLayout, val phoneView: PhoneNumberView, val emailView: EmailView, val loginButton: ElmerioButtonView, val errorView: TextView, val cbTermsAndCondition: CheckBox) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LoginViewBinding =
            bind(inflater.inflate(R.layout.login_view, parent, attachToParent))

        /**
         * All six children are required. If the layout lacks any of these ids,
         * NullPointerException is thrown. A root that is not a LinearLayout throws
         * ClassCastException, so the layout and this list must change together.
         */
        fun bind(view: View) = LoginViewBinding(view as LinearLayout, view.findViewById(R.id.loginTabs)!!, view.findViewById(R.id.phoneView)!!, view.findViewById(R.id.emailView)!!, view.findViewById(R.id.loginButton)!!, view.findViewById(R.id.errorView)!!, view.findViewById(R.id.cbTermsAndCondition)!!)
    }
}
