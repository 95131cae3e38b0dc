package com.elmerio.features.store.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import databinding.FragmentTabBinding

/** The customer's profile. It holds what its area gives it. */
class ProfileFragment : BaseFragment<FragmentTabBinding, ProfileViewModel>() {
    override val viewModel: ProfileViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
