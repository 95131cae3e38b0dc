package com.elmerio.features.hostStoreFragment.forceUpdateMobileNumber

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import databinding.FragmentTabBinding

/** The sheet that asks the customer for a mobile number before going on. It holds what its area gives it. */
class ForceUpdateMobileNumberSheetFragment : BaseBottomSheetFragment<FragmentTabBinding, ForceUpdateMobileNumberViewModel>() {
    override val viewModel: ForceUpdateMobileNumberViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
