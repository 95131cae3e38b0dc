package com.elmerio.features.menuTheme.addNewAddress

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import databinding.FragmentTabBinding

/** A new address. It holds what its area gives it. */
class AddNewAddressFragment : BaseFragment<FragmentTabBinding, AddNewAddressViewModel>() {
    override val viewModel: AddNewAddressViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
