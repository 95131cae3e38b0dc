package com.elmerio.features.store.hostProfile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import com.elmerio.bases.EmptyViewModel
import databinding.FragmentTabBinding

/** The host of the profile editing screens. It holds what its area gives it. */
class HostEditProfileFragment : BaseFragment<FragmentTabBinding, EmptyViewModel>() {
    override val viewModel: EmptyViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
