/*
 * A fragment that inflates the tab layout with a BranchesViewModel scoped to itself, so it is not
 * shared with other fragments' view models.
 */
package com.elmerio.features.menuTheme.hostBranches

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import com.elmerio.features.menuTheme.branches.BranchesViewModel
import databinding.FragmentTabBinding

/** The restaurant's branches. It holds what its area gives it. */
class HostBranchesFragment : BaseFragment<FragmentTabBinding, BranchesViewModel>() {
    override val viewModel: BranchesViewModel by viewModels()

    /**
     * Inflated unattached; the fragment manager adds the view itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
