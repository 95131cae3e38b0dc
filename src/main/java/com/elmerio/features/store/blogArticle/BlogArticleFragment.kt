package com.elmerio.features.store.blogArticle

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import databinding.FragmentTabBinding

/** A blog article. It holds what its area gives it. */
class BlogArticleFragment : BaseFragment<FragmentTabBinding, BlogArticleViewModel>() {
    override val viewModel: BlogArticleViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
