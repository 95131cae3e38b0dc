package com.elmerio.features.store.pageInfo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import databinding.FragmentTabBinding

/** A page of the store's information, with its comments. It holds what its area gives it. */
class PageInfoFragment : BaseFragment<FragmentTabBinding, PageViewViewModel>() {
    override val viewModel: PageViewViewModel by viewModels()

    fun pageId(): String = requireArguments().getString("page_id").orEmpty()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)

    val languageWords get() = component.languageWords()
}
