/*
 * Offers a mobile tab and an e-mail tab, labels fields and buttons from the language words, and
 * records for each field whether its input is valid. The login button's click goes to
 * ActionClickListener. When the view model's state becomes a LoginSuccessEvent, the screen clears
 * that state and passes the auth model with SetAuthAction to the nearest enclosing BaseFragment.
 * It then opens the verification screen with that model.
 */
package com.elmerio.features.authentication.login

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import app.databinding.LoginViewBinding
import app.di.SettingsManager
import app.listeners.ActionClickListener
import app.productdetails.ui.DetailsTabListener
import auth.SetAuthAction
import com.elmerio.R
import com.elmerio.bases.BaseFragment
import com.elmerio.views.widgets.ElmerioTextView
import login.LoginSuccessEvent

/** The login screen, by mobile number or by e-mail: a one-time code goes to it, then the code screen. */
class LoginFragment : BaseFragment<LoginViewBinding, LoginViewModel>() {
    override val viewModel: LoginViewModel by viewModels()

    /**
     * Starts in phone mode, which matches the e-mail view being hidden in setupViews.
     */
    var isPhoneMode = true
    val isEmailMode get() = !isPhoneMode
    var isPhoneValid = false
    var isEmailValid = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = LoginViewBinding.inflate(inflater, container, false)

    override fun setupViews() {
        val b = binding!!
        val words = component.languageWords()
        // Each tab is tagged with a Boolean, true for mobile and false for e-mail, and shows the
        // matching word from the common elements.
        for ((phone, key) in listOf(true to "mobile", false to "email")) {
            b.loginTabs.addTab(b.loginTabs.newTab().setTag(phone).setCustomView(ElmerioTextView(requireContext()).apply { text = words.common.elements[key] }))
        }
        b.loginTabs.addOnTabSelectedListener(DetailsTabListener(this, b.loginTabs, 1))
        b.emailView.visibility = View.GONE
        b.emailView.setHint(words.common.elements["email"])
        b.phoneView.phoneInput.inputField.hint = words.common.elements["mobile"]
        // The button follows only whether the field has text; the number's validity is kept
        // separately in isPhoneValid.
        b.phoneView.phoneInput.inputField.doAfterTextChanged {
            isPhoneValid = b.phoneView.phoneInput.isValidNumber()
            b.loginButton.setButtonEnabled(!it.isNullOrEmpty())
        }
        b.emailView.inputLayout.editText!!.doAfterTextChanged {
            isEmailValid = b.emailView.isValidEmail()
            b.loginButton.setButtonEnabled(!it.isNullOrEmpty())
        }
        b.errorView.text = "${words.mobileApp.strings["incorrect_mobile"]} / ${words.mobileApp.strings["incorrect_email"]}"
        val terms = (component.settingsManagerProvider.get() as SettingsManager).settings?.store?.settings?.terms
        b.cbTermsAndCondition.text = terms
        b.cbTermsAndCondition.visibility = if (terms == null) View.GONE else View.VISIBLE
        b.loginButton.text = words.blocks.header["login"]
        b.loginButton.setOnClickListener(ActionClickListener(26, this, b))
    }

    override fun handleState(state: Any?) {
        if (state !is LoginSuccessEvent) return
        // The state is reset first. Otherwise the StateFlow would hand this LoginSuccessEvent
        // again to the next view that collects it and open the verification screen a second time.
        viewModel.setState(null)
        dispatch(SetAuthAction(state.auth), false)
        openFragment(R.id.verificationFragment, bundleOf("auth_model" to state.auth))
    }
}
