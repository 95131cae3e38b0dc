package com.elmerio.features.menuTheme.addNewAddress

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import databinding.FragmentTabBinding

/** A new address, or the "branch" argument's to edit, under its "arg_title"; "isHavePermissions" tells whether the location may be read. It holds what its area gives it. */
class AddNewAddressFragment : BaseFragment<FragmentTabBinding, AddNewAddressViewModel>() {
    override val viewModel: AddNewAddressViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)

    override fun setupViews() {
        binding!!.tvTitle.text = arguments?.getString("arg_title")
    }
}
