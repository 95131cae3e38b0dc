package com.elmerio.features.store.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.bases.EmptyViewModel
import databinding.FragmentTabBinding

/** The filters of a products list. It holds what its area gives it. */
class FiltersBottomSheetFragment : BaseBottomSheetFragment<FragmentTabBinding, EmptyViewModel>() {
    override val viewModel: EmptyViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
