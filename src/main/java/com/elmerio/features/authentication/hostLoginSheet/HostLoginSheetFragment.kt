package com.elmerio.features.authentication.hostLoginSheet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.bases.EmptyViewModel
import databinding.FragmentTabBinding

/** Hosts the login screens in a sheet. It holds what its area gives it. */
class HostLoginSheetFragment : BaseBottomSheetFragment<FragmentTabBinding, EmptyViewModel>() {
    override val viewModel: EmptyViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
