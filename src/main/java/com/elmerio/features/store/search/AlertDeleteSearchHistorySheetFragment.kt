package com.elmerio.features.store.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import databinding.FragmentTabBinding

/** The sheet confirming that the search history is deleted. It holds what its area gives it. */
class AlertDeleteSearchHistorySheetFragment : BaseBottomSheetFragment<FragmentTabBinding, SearchViewModel>() {
    override val viewModel: SearchViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
