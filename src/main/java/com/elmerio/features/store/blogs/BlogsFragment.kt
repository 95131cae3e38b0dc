package com.elmerio.features.store.blogs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import databinding.FragmentTabBinding

/** The store's blog articles. It holds what its area gives it. */
class BlogsFragment : BaseFragment<FragmentTabBinding, BlogsViewModel>() {
    override val viewModel: BlogsViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
