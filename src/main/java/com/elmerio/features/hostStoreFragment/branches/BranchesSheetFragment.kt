/*
 * Shows a bottom sheet of the scopes passed in its arguments and tracks which one is picked. The
 * list, the confirm button and the rows are driven by BranchesSheetUiLambda, which reads this
 * fragment's fields. open builds the sheet with its arguments and shows it in the parent's child
 * fragment manager, so the view model is the one that parent owns.
 */
package com.elmerio.features.hostStoreFragment.branches

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import adapters.ScopesAdapter
import app.di.SettingFlow
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.models.ProductDetails.MetaDataItem
import databinding.FragmentBranchesSheetBinding
import db.BranchesSheetUiLambda
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Where the customer shops from: the scopes its opener gives (the store's branches, cities or countries), Confirm
 * choosing one; in availability mode where a product is available, each row opening that scope's store.
 */
class BranchesSheetFragment : BaseBottomSheetFragment<FragmentBranchesSheetBinding, BranchesViewModel>() {
    /**
     * Owned by the parent fragment, so the view model outlives the sheet; this needs the sheet to
     * be shown through a parent's child fragment manager, as open does.
     */
    override val viewModel: BranchesViewModel by viewModels({ requireParentFragment() })
    val scopesDataStore by lazy { component.preferenceFlowReader() }
    val settingsManager by lazy { component.settingsManagerProvider.get() as SettingFlow }
    private val words by lazy { component.languageWords() }
    /**
     * Missing arguments or a missing list give an empty list.
     */
    val allScopes by lazy { arguments?.getParcelableCompat<ArrayList<MetaDataItem>>(SCOPES) ?: arrayListOf() }
    val scopeList by lazy { MutableStateFlow<ArrayList<MetaDataItem>?>(allScopes) }
    val hasSelectedScope = MutableStateFlow(false)
    /**
     * Setting currentScope keeps hasSelectedScope true exactly while a scope is set; setting it to
     * null clears the flag.
     */
    var currentScope: MetaDataItem? = null
        set(value) {
            field = value
            hasSelectedScope.value = value != null
        }
    var selectedScope: MetaDataItem? = null
    var scopesAdapter: ScopesAdapter? = null

    fun languageWords() = words

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentBranchesSheetBinding.inflate(inflater, container, false)

    override fun initViews() {
        binding!!.btnConfirm.text = words.common.elements["confirm"]
        lifecycleScope.launch { BranchesSheetUiLambda(this@BranchesSheetFragment).run() }
    }

    companion object {
        const val SCOPES = "scopes"
        const val SEARCH = "is_search_sheet"

        /**
         * Returns false when the sheet has no arguments.
         */
        fun isSearchSheet(fragment: BranchesSheetFragment) = fragment.arguments?.getBoolean(SEARCH) == true

        /** Opens the sheet over [parent] with [scopes]; in availability mode when [search]. */
        fun open(parent: Fragment, scopes: ArrayList<MetaDataItem>?, search: Boolean) =
            BranchesSheetFragment().apply { arguments = bundleOf(SCOPES to scopes, SEARCH to search) }.show(parent.childFragmentManager, null)
    }
}
