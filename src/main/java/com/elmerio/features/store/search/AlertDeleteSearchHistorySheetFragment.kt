/*
 * Asks the customer in a bottom sheet to confirm clearing the search history, with its texts taken
 * from the store's search-page words. Confirm runs two helpers against the parent SearchFragment
 * and then closes the sheet; cancel only closes it.
 */
package com.elmerio.features.store.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.viewmodel2.ViewModelFactoryLambda
import com.elmerio.bases.BaseBottomSheetFragment
import databinding.SheetListBinding
import search.SearchFragmentSupplier

/** The sheet confirming that the search history of the search screen that shows it is deleted. */
class AlertDeleteSearchHistorySheetFragment : BaseBottomSheetFragment<SheetListBinding, SearchViewModel>() {
    override val viewModel: SearchViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = SheetListBinding.inflate(inflater, container, false)

    override fun initViews() {
        // If the view binding is already gone, nothing is wired.
        val binding = binding ?: return
        val words = component.languageWords().pages.search
        binding.tvTitle.text = words["delete_history_confirm"]
        binding.btnConfirm.text = words["confirm"]
        binding.btnClose.text = words["cancel"]
        binding.btnClose.setOnClickListener { dismiss() }
        binding.btnConfirm.setOnClickListener {
            // SearchFragment shows this sheet with its own childFragmentManager, so the parent is
            // expected to be a SearchFragment; any other parent makes this cast throw on tap.
            val fragment = parentFragment as SearchFragment
            SearchFragmentSupplier(fragment, 1)()
            ViewModelFactoryLambda(11, fragment, fragment.binding)()
            // The sheet closes only after both helpers have run.
            dismiss()
        }
    }
}
