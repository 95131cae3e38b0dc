package com.elmerio.features.store.brandDetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import databinding.FragmentTabBinding

/** One brand and its products. It holds what its area gives it. */
class BrandDetailsFragment : BaseFragment<FragmentTabBinding, BrandDetailsViewModel>() {
    override val viewModel: BrandDetailsViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
