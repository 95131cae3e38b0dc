package com.elmerio.features.authentication.singupSuccessDialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.features.authentication.registerNewUser.RegisterNewUserViewModel
import databinding.FragmentTabBinding

/** The sheet shown after a sign-up. It holds what its area gives it. */
class SignupSuccessBottomSheetFragment : BaseBottomSheetFragment<FragmentTabBinding, RegisterNewUserViewModel>() {
    override val viewModel: RegisterNewUserViewModel by viewModels()
    var callback: (() -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
