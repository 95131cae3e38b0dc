package com.elmerio.features.store.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import databinding.SearchFragmentBinding

/** The store search: its history, and what its area gives it. */
class SearchFragment : BaseFragment<SearchFragmentBinding, SearchViewModel>() {
    override val viewModel: SearchViewModel by viewModels()
    val historyAdapter = SearchHistoryAdapter()
    private var historyShown = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = SearchFragmentBinding.inflate(inflater, container, false)

    companion object {
        fun setHistoryShown(fragment: SearchFragment, shown: Boolean) {
            fragment.historyShown = shown
        }
    }
}
