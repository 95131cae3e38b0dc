/*
 * Offers edit and remove buttons for a branch and forwards taps to the callback its opener sets.
 */
package com.elmerio.features.menuTheme.branches

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import databinding.EditOrRemoveBranchBinding
import listeners.BranchEditListener

/** The sheet to edit or remove a branch. */
class EditOrRemoverBranchBottomSheetFragment : BaseBottomSheetFragment<EditOrRemoveBranchBinding, BranchesViewModel>() {
    /**
     * Its own BranchesViewModel, so opening the sheet also starts a branches request.
     */
    override val viewModel: BranchesViewModel by viewModels()
    var callback: BranchEditListener? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = EditOrRemoveBranchBinding.inflate(inflater, container, false)

    override fun initViews() {
        val binding = binding!!
        val words = component.languageWords().common.elements
        // A key missing from the common words leaves the button's text null.
        binding.btnEdit.text = words["edit"]
        binding.btnRemove.text = words["delete"]
        // With no callback set, taps on either button do nothing.
        binding.btnEdit.setOnClickListener { callback?.edit() }
        binding.btnRemove.setOnClickListener { callback?.remove() }
    }
}
