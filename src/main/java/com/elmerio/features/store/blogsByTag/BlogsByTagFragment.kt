package com.elmerio.features.store.blogsByTag

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import databinding.FragmentTabBinding

/** The blog articles under one tag. It holds what its area gives it. */
class BlogsByTagFragment : BaseFragment<FragmentTabBinding, BlogsByTagViewModel>() {
    override val viewModel: BlogsByTagViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
