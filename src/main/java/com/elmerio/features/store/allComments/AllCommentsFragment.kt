package com.elmerio.features.store.allComments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import databinding.FragmentTabBinding

/** All the comments of a product or page. It holds what its area gives it. */
class AllCommentsFragment : BaseFragment<FragmentTabBinding, AllCommentsViewModel>() {
    override val viewModel: AllCommentsViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
