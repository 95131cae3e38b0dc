package com.elmerio.features.store.notifyMe

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import databinding.FragmentTabBinding

/** The sheet to be told when a product is back. It holds what its area gives it. */
class NotifyMeSheetFragment : BaseBottomSheetFragment<FragmentTabBinding, NotifyMeSheetViewModel>() {
    override val viewModel: NotifyMeSheetViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
