package com.elmerio.features.authentication.verification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import databinding.FragmentTabBinding

/** The one-time code screen. It holds what its area gives it. */
class VerificationFragment : BaseFragment<FragmentTabBinding, VerificationViewModel>() {
    override val viewModel: VerificationViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
