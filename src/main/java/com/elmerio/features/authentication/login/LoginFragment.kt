package com.elmerio.features.authentication.login

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.databinding.LoginViewBinding
import com.elmerio.bases.BaseFragment

/** The login screen, by mobile number or by e-mail. */
class LoginFragment : BaseFragment<LoginViewBinding, LoginViewModel>() {
    override val viewModel: LoginViewModel by viewModels()

    var isPhoneMode = true
    val isEmailMode get() = !isPhoneMode
    var isPhoneValid = false
    var isEmailValid = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = LoginViewBinding.inflate(inflater, container, false)
}
