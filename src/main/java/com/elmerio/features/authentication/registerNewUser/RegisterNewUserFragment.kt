package com.elmerio.features.authentication.registerNewUser

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import databinding.FragmentTabBinding

/** The sign-up screen. It holds what its area gives it. */
class RegisterNewUserFragment : BaseFragment<FragmentTabBinding, RegisterNewUserViewModel>() {
    override val viewModel: RegisterNewUserViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
