/*
 * Reads the auth model and the update flag from its arguments and sends the typed code to the view
 * model's verify. A returned AuthModel action opens the sign-up. On an update, AuthCompleted
 * returns to the profile screen; otherwise it clears the shared auth model and closes the login
 * host. Any other action gets only the base handling.
 */
package com.elmerio.features.authentication.verification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import auth.ClearAuthAction
import authactions.AuthCompleted
import com.elmerio.R
import com.elmerio.bases.BaseFragment
import com.elmerio.features.authentication.hostLogin.HostLoginFragment
import com.elmerio.models.AuthModel
import databinding.VerificationBinding

/**
 * The one-time code screen: a right code signs a known contact in (the login closes), sends an
 * unknown one on to the sign-up, or ("is_update") stores the account's new contact.
 */
class VerificationFragment : BaseFragment<VerificationBinding, VerificationViewModel>() {
    override val viewModel: VerificationViewModel by viewModels()

    /**
     * The arguments must hold a Parcelable AuthModel under auth_model, as LoginFragment puts
     * there; a missing one throws.
     */
    private val authModel get() = requireArguments().getParcelable<AuthModel>("auth_model")!!
    private val isUpdate get() = requireArguments().getBoolean("is_update")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = VerificationBinding.inflate(inflater, container, false)

    override fun setupViews() {
        val b = binding!!
        val words = component.languageWords()
        b.tvCodeTitle.text = "${words.mobileApp.strings["code_sent"]} ${authModel.authInput}"
        b.btnVerify.text = words.common.elements["verify"]
        b.btnVerify.setOnClickListener { viewModel.verify(authModel, b.etCode.text.toString(), isUpdate) }
    }

    override fun handleAction(action: Any) {
        super.handleAction(action)
        when {
            action is AuthModel -> openFragment(R.id.registerNewUserFragment, null)
            action !is AuthCompleted -> Unit
            // popBackStack with inclusive set to false keeps the profile screen and removes every
            // screen above it.
            isUpdate -> NavHostFragment.findNavController(this).popBackStack(R.id.myProfileFragment, false)
            else -> {
                dispatch(ClearAuthAction, false)
                (parentFragment!!.parentFragment as HostLoginFragment).leave()
            }
        }
    }
}
