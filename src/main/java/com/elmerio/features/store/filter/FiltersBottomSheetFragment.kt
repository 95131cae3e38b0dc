/*
 * Shows the given filters inside a FiltersView in a list sheet, with the title and buttons in the
 * search page's words. Cancel only dismisses the sheet. Apply passes through ClickDispatcher to
 * the filters view, whose onFiltersApplied callback reports the choice and then dismisses.
 */
package com.elmerio.features.store.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.callbacks.ClickDispatcher
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.bases.EmptyViewModel
import com.elmerio.models.BaseModel
import com.elmerio.views.FiltersView
import databinding.SheetListBinding

/** The filters of a products list, each value to tick; Apply hands the filters chosen to [callback] and closes. */
class FiltersBottomSheetFragment : BaseBottomSheetFragment<SheetListBinding, EmptyViewModel>() {
    override val viewModel: EmptyViewModel by viewModels()
    /**
     * Set this before the sheet is shown. initViews reads it once, so later changes do not reach
     * the view.
     */
    var filters = ArrayList<BaseModel.Filter>()
    var callback: ((Any?) -> Any?)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = SheetListBinding.inflate(inflater, container, false)

    override fun initViews() {
        val binding = binding ?: return
        val words = component.languageWords().pages.search
        val filtersView = FiltersView(requireContext()).also { it.show(filters) }
        binding.tvTitle.text = words["filter"]
        binding.items.addView(filtersView)
        binding.btnConfirm.text = words["apply"]
        binding.btnConfirm.setOnClickListener(ClickDispatcher(filtersView, 7))
        binding.btnClose.text = words["cancel"]
        binding.btnClose.setOnClickListener { dismiss() }
        // When callback is null, Apply just closes the sheet.
        filtersView.onFiltersApplied = {
            callback?.invoke(it)
            dismiss()
        }
    }
}
