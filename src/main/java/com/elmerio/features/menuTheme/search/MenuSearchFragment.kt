package com.elmerio.features.menuTheme.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import databinding.FragmentTabBinding

/** The menu search. It holds what its area gives it. */
class MenuSearchFragment : BaseFragment<FragmentTabBinding, MenuSearchViewModel>() {
    override val viewModel: MenuSearchViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
