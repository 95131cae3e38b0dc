package com.elmerio.features.store.profile.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.features.store.profile.ProfileViewModel
import databinding.FragmentTabBinding

/** The sheet that confirms deleting the customer's account. It holds what its area gives it. */
class DeleteAccountSheetFragment : BaseBottomSheetFragment<FragmentTabBinding, ProfileViewModel>() {
    override val viewModel: ProfileViewModel by viewModels()
    var callback: (() -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
