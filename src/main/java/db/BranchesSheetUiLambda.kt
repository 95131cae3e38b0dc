/*
 * Sets up the branches sheet: it reads the stored scope into the fragment, tints the icons, fills
 * titles, labels and hints from language words, and builds the scope list adapter. Search-sheet
 * mode and the store's product scope decide which texts and buttons show. Close, confirm, item
 * selection, open-store, search focus and text changes are wired to dispatcher and callback
 * classes, and a separate coroutine collects further sheet state.
 */
package db

import com.elmerio.R
import adapters.ScopesAdapter
import android.graphics.PorterDuff
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.callbacks.ClickDispatcher
import categories.CustomCategoryClickListener
import com.elmerio.features.hostStoreFragment.branches.BranchesSheetFragment
import com.elmerio.models.SettingsModel.Store.ProductScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import focus.FocusChangeDispatcher
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.di.ViewUtils
import watchers.TextChangeDispatcher

class BranchesSheetUiLambda(private val fragment: BranchesSheetFragment) {

    suspend fun run() {
        // Waits for the first stored scope; currentScope and selectedScope start out equal, so the
        // selection begins at the stored scope.
        val storedScope = fragment.scopesDataStore.scopeFlow().first()
        fragment.currentScope = storedScope
        fragment.selectedScope = fragment.currentScope
        // Returns when binding is null, but only after the scope fields above are set, so they
        // update even with no view.
        val binding = fragment.binding ?: return
        val iconContext = fragment.requireContext()
        val iconColor = ViewUtils.primaryColor()
        // create returns null when the vector cannot be inflated; the safe call then passes null,
        // which clears the image.
        binding.ivStoreIcon.setImageDrawable(
            VectorDrawableCompat.create(
                iconContext.resources,
                R.drawable.ic_store,
                iconContext.theme
            )?.apply {
                // SRC_IN keeps the icon's shape and replaces its colour with the primary colour.
                setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
            })
        val locationContext = fragment.requireContext()
        val locationColor = ViewUtils.primaryColor()
        binding.ivLocationIcon.setImageDrawable(
            VectorDrawableCompat.create(
                locationContext.resources,
                R.drawable.ic_location,
                locationContext.theme
            )?.apply {
                setColorFilter(locationColor, PorterDuff.Mode.SRC_IN)
            })
        binding.btnClose.setOnClickListener(ClickDispatcher(fragment, 19))
        binding.tvSheetTitle.text = if (BranchesSheetFragment.isSearchSheet(fragment)) {
            fragment.languageWords().pages.products["availability"]
        } else fragment.languageWords().pages.products["select_branch"]
        binding.tvSelectedBranchLabel.text = if (BranchesSheetFragment.isSearchSheet(fragment)) {
            // In search mode the label is the availability label of the list entry whose id
            // matches currentScope, or null when none matches.
            fragment.scopeList.value?.find { it.id == fragment.currentScope?.id }?.availability?.label
        } else {
            fragment.languageWords().blocks.scope["you_are_browse_store_from"]
        }
        // The name is written only when a scope is selected; otherwise the old text stays, but its
        // layout is hidden just below.
        if (fragment.hasSelectedScope.value) {
            binding.tvSelectedBranchName.text = fragment.selectedScope?.name
        }
        binding.tvBranchesTitle.isVisible = !fragment.hasSelectedScope.value
        binding.layoutSelectedBranch.isVisible = fragment.hasSelectedScope.value
        // Runs in lifecycleScope so the collector stops with the fragment's lifecycle.
        fragment.lifecycleScope.launch {
            BranchesSheetStateCollector(fragment, binding).run()
        }
        binding.btnConfirm.apply {
            setOnClickListener(CustomCategoryClickListener(9, fragment, binding))
            // Confirm shows only outside search mode; the list handling below can still hide it
            // when there are no scopes.
            isVisible = !BranchesSheetFragment.isSearchSheet(fragment)
        }
        fragment.settingsManager.loadSettings()
        if (!BranchesSheetFragment.isSearchSheet(fragment)) {
            // tvChangeBranch is only ever made visible here, never hidden, so in search mode its
            // prior visibility holds.
            binding.tvChangeBranch.visibility = View.VISIBLE
        }
        binding.tvChangeBranch.text = if (BranchesSheetFragment.isSearchSheet(fragment)) {
            fragment.languageWords().blocks.scope["search_for_availability_in_other_branches"]
        } else {
            // ALL and a null scope both give empty text; BRANCH, CITY and COUNTRY each pick their
            // matching scope-block entry.
            when (fragment.settingsManager.productScope()) {
                ProductScope.ALL -> ""
                ProductScope.BRANCH -> fragment.languageWords().blocks.scope["shopping_from_another_branch"]
                ProductScope.CITY -> fragment.languageWords().blocks.scope["shopping_from_another_city"]
                ProductScope.COUNTRY -> fragment.languageWords().blocks.scope["shopping_from_another_country"]
                null -> ""
            }
        }
        binding.tvBranchesTitle.text = when (fragment.settingsManager.productScope()) {
            ProductScope.ALL -> ""
            ProductScope.BRANCH -> fragment.languageWords().blocks.scope["choose_branch_that_you_want_to_shop_from"]
            ProductScope.CITY -> fragment.languageWords().blocks.scope["choose_city_that_you_want_to_shop_from"]
            ProductScope.COUNTRY -> fragment.languageWords().blocks.scope["choose_country_that_you_want_to_shop_from"]
            null -> ""
        }
        // City and country hints come from the checkout page words, not the scope block.
        binding.etSearch.hint = when (fragment.settingsManager.productScope()) {
            ProductScope.ALL -> ""
            ProductScope.BRANCH -> fragment.languageWords().blocks.scope["searching_for_a_branch"]
            ProductScope.CITY -> fragment.languageWords().pages.checkout["search_for_city"]
            ProductScope.COUNTRY -> fragment.languageWords().pages.checkout["search_for_country"]
            null -> ""
        }
        val data = fragment.scopeList.value
        // A null or empty list shows the no-branch layout and hides confirm; INVISIBLE keeps the
        // list's space in the layout.
        if (data.isNullOrEmpty()) {
            binding.layoutNoBranchFound.isVisible = true
            binding.btnConfirm.isVisible = false
            binding.rvBranches.visibility = View.INVISIBLE
        } else {
            // Flags each entry whose id equals the selected scope's id and clears the flag on the
            // rest, so the adapter shows the current selection.
            data.forEach {
                it.isSelected = it.id == fragment.selectedScope?.id
            }
            val adapter = ScopesAdapter(
                scopeList = fragment.scopeList.value ?: arrayListOf(),
                isSearchSheet = BranchesSheetFragment.isSearchSheet(fragment),
                languageWords = fragment.languageWords()
            )
            // The adapter is kept on the fragment, and the RecyclerView is bound through that
            // field.
            fragment.scopesAdapter = adapter
            // Two ScopeSelectionCallback constructors, told apart by argument order, handle item
            // selection and the open-store action.
            adapter.onItemSelected = ScopeSelectionCallback(fragment, binding)
            adapter.onOpenStoreClicked = ScopeSelectionCallback(binding, fragment)
            binding.rvBranches.layoutManager = LinearLayoutManager(binding.rvBranches.context)
            binding.rvBranches.adapter = fragment.scopesAdapter
            binding.layoutNoBranchFound.isVisible = false
            binding.btnConfirm.isVisible = !BranchesSheetFragment.isSearchSheet(fragment)
            binding.rvBranches.isVisible = true
        }
        binding.etSearch.onFocusChangeListener = FocusChangeDispatcher(binding, fragment, 2)
        binding.etSearch.addTextChangedListener(TextChangeDispatcher(fragment, 6))
    }
}
