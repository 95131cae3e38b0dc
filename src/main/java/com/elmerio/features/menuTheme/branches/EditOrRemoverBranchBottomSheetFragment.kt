package com.elmerio.features.menuTheme.branches

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.elmerio.bases.BaseBottomSheetFragment
import listeners.BranchEditListener

/** The sheet to edit or remove a branch. */
class EditOrRemoverBranchBottomSheetFragment : BaseBottomSheetFragment<ViewBinding, BranchesViewModel>() {
    override val viewModel: BranchesViewModel by viewModels()
    var callback: BranchEditListener? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        TODO("N-branches: the edit and remove buttons, handled by callback")
}
