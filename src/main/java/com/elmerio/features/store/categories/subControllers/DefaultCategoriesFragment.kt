package com.elmerio.features.store.categories.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import com.elmerio.features.store.categories.CategoriesViewModel
import databinding.FragmentTabBinding

/** The categories page of the default design. It holds what its area gives it. */
class DefaultCategoriesFragment : BaseFragment<FragmentTabBinding, CategoriesViewModel>() {
    override val viewModel: CategoriesViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
