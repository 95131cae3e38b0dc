/*
 * Sign-up screen inside the login host: it copies the auth model the HostLoginFragment holds,
 * shows only the contact field the customer did not log in with, and labels all fields from the
 * common words. The register button goes to ClickDispatcher. When a User action arrives, the
 * success sheet opens, and its callback clears the host's auth model and closes the login.
 */
package com.elmerio.features.authentication.registerNewUser

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.di.SettingsManager
import app.ui.bindings.RegisterNewUserBinding
import app.ui.callbacks.ClickDispatcher
import auth.ClearAuthAction
import com.elmerio.bases.BaseFragment
import com.elmerio.features.authentication.hostLogin.HostLoginFragment
import com.elmerio.features.authentication.singupSuccessDialog.SignupSuccessBottomSheetFragment
import com.elmerio.models.AuthModel
import com.elmerio.models.User

/** The sign-up screen: names and the contact the customer did not sign in with; then the success sheet, signed in. */
class RegisterNewUserFragment : BaseFragment<RegisterNewUserBinding, RegisterNewUserViewModel>() {
    override val viewModel: RegisterNewUserViewModel by viewModels()

    var authModel = AuthModel()

    /**
     * The screen sits in the NavHostFragment that HostLoginFragment owns, so the host is two
     * parents up. This throws if the screen is shown anywhere else.
     */
    private val host get() = parentFragment!!.parentFragment as HostLoginFragment

    val settingsManager get() = component.settingsManagerProvider.get() as SettingsManager

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = RegisterNewUserBinding.inflate(inflater, container, false)

    override fun setupViews() {
        // The host must already hold an auth model, which SetAuthAction sets during the login;
        // this throws if it is null.
        authModel = host.authModel!!
        val b = binding!!
        val words = component.languageWords().common
        val isMobile = authModel.authType == AuthModel.TabType.Mobile
        b.emailView.visibility = if (isMobile) View.VISIBLE else View.GONE
        b.phoneView.visibility = if (isMobile) View.GONE else View.VISIBLE
        b.firstNameInput.hint = words.elements["first_name"]
        b.lastNameInput.hint = words.elements["last_name"]
        b.emailView.setHint(words.elements["email"])
        b.phoneView.phoneInput.inputField.hint = words.elements["mobile"]
        (b.errorView as android.widget.TextView).text = words.messages["required_fields"]
        b.btnRegister.text = words.elements["continue"]
        b.btnRegister.setOnClickListener(ClickDispatcher(this, 9))
    }

    override fun handleAction(action: Any) {
        // The base call still shows any ApplicationError before the User check runs.
        super.handleAction(action)
        if (action is User) SignupSuccessBottomSheetFragment().also {
            it.callback = { host.handleAction(ClearAuthAction); host.leave() }
        }.show(childFragmentManager, null)
    }
}
