/*
 * Builds a bottom sheet that lists the sort options as tappable text rows. The owner must set
 * options and onSelect before the sheet's views are set up, because initViews reads them only
 * once. A tap on a row passes its option to onSelect and then dismisses the sheet.
 */
package com.elmerio.features.store.sortSheet

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.adapters.ClickDispatcher
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.bases.EmptyViewModel
import com.elmerio.models.ProductsCategory
import databinding.SheetListBinding

/** The sort options sheet: a tap on one of [options] goes to [onSelect] and closes it. */
class SortingSheetFragment : BaseBottomSheetFragment<SheetListBinding, EmptyViewModel>() {
    override val viewModel: EmptyViewModel by viewModels()
    var options = listOf<ProductsCategory.SortOption>()
    var onSelect: ((ProductsCategory.SortOption) -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = SheetListBinding.inflate(inflater, container, false)

    override fun initViews() {
        val binding = binding ?: return
        val words = component.languageWords().pages.search
        binding.tvTitle.text = words["sort"]
        // Adds one TextView per option, in list order; an empty list leaves only the title and the
        // cancel button.
        options.forEach { option ->
            binding.items.addView(TextView(requireContext()).apply {
                text = option.label
                setPadding(0, 24, 0, 24)
                setOnClickListener {
                    onSelect?.invoke(option)
                    dismiss()
                }
            })
        }
        // A tap on a row already selects and closes the sheet, so the confirm button stays hidden.
        binding.btnConfirm.visibility = ViewGroup.GONE
        binding.btnClose.text = words["cancel"]
        binding.btnClose.setOnClickListener(ClickDispatcher(this, 9))
    }
}
