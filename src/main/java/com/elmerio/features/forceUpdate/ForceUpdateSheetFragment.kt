package com.elmerio.features.forceUpdate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.features.mainActivity.MainViewModel
import databinding.FragmentTabBinding

/** The sheet asking for a newer app version. It holds what its area gives it. */
class ForceUpdateSheetFragment : BaseBottomSheetFragment<FragmentTabBinding, MainViewModel>() {
    override val viewModel: MainViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
