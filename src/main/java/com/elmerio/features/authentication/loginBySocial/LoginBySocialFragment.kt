package com.elmerio.features.authentication.loginBySocial

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import com.elmerio.features.authentication.login.LoginViewModel
import databinding.FragmentTabBinding

/** Login through a social account. It holds what its area gives it. */
class LoginBySocialFragment : BaseFragment<FragmentTabBinding, LoginViewModel>() {
    override val viewModel: LoginViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
