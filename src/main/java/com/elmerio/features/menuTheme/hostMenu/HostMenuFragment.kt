package com.elmerio.features.menuTheme.hostMenu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import databinding.FragmentTabBinding

/** The menu theme's host. It holds what its area gives it. */
class HostMenuFragment : BaseFragment<FragmentTabBinding, HostMenuViewModel>() {
    override val viewModel: HostMenuViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
