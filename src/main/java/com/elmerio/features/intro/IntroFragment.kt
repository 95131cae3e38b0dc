package com.elmerio.features.intro

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import com.elmerio.bases.EmptyViewModel
import databinding.FragmentTabBinding

/** The store's intro images, shown before the store. It holds what its area gives it. */
class IntroFragment : BaseFragment<FragmentTabBinding, EmptyViewModel>() {
    override val viewModel: EmptyViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
