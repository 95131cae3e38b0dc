/*
 * Sign-up web page screen that shares the sign-up view model type and adds no views or handlers
 * beyond those of BaseFragment.
 */
package com.elmerio.features.authentication.registrationWebView

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import com.elmerio.features.authentication.registerNewUser.RegisterNewUserViewModel
import databinding.FragmentTabBinding

/** The sign-up web page. It holds what its area gives it. */
class RegistrationWebViewFragment : BaseFragment<FragmentTabBinding, RegisterNewUserViewModel>() {
    /**
     * viewModels() scopes the model to this fragment, so it is a separate instance from the one
     * the sign-up screen uses.
     */
    override val viewModel: RegisterNewUserViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
