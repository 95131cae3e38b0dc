package com.elmerio.features.menuTheme.addNewAddress

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import databinding.FragmentTabBinding

/** The sheet that names a new address. It holds what its area gives it. */
class AddAddressNameSheetFragment : BaseBottomSheetFragment<FragmentTabBinding, AddNewAddressViewModel>() {
    override val viewModel: AddNewAddressViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
