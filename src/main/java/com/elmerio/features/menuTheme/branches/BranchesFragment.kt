/*
 * Runs the branch picker: two lists fed by events from the view model, two tab buttons that switch
 * between them, a save button and location permission handling. Branch lists reload on every
 * resume, handleEvent routes each list to its adapter, and the adapters' callbacks are
 * BranchActionLambda or FragmentLambda objects that act on this fragment's fields, such as
 * selectedBranch.
 */
package com.elmerio.features.menuTheme.branches

import android.Manifest
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.branches.BranchActionLambda
import app.branches.BranchChosen
import app.branches.BranchesChanged
import app.branches.BranchesClickListener
import app.branches.BranchesLoaded
import app.branches.BranchesReceived
import app.branches.BranchesResultListener
import app.branches.BranchesUpdated
import app.branches.FragmentLambda
import app.branches.refreshBranches
import app.branches.saveBranch
import app.branches.showMenuIfAllowed
import app.menutheme.search.CartState
import com.elmerio.bases.BaseFragment
import com.elmerio.models.Branch
import databinding.BranchesBinding
import kotlinx.coroutines.launch
import permission.PermissionResult

/**
 * The branch picker, the menu's first screen: the customer's addresses (delivery) or the store's
 * branches (the other tab); Save stores the one chosen and opens the menu.
 */
class BranchesFragment : BaseFragment<BranchesBinding, BranchesViewModel>() {
    /**
     * Its own BranchesViewModel, which starts loading branches as it is created.
     */
    override val viewModel: BranchesViewModel by viewModels()
    /**
     * Read by the save button; null is passed on as is.
     */
    var selectedBranch: Branch? = null
    var branchToEdit: Branch? = null
    val branchAdapter = BranchesAdapter()
    val branchesAdapter = BranchesAdapter(true)
    val userDataStore by lazy { component.userRepository() }
    val branchDataStore by lazy { component.cartDataStore() }
    val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    /**
     * Registered while the fragment is constructed, because activity result registration has to
     * happen before the fragment is created.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), BranchesResultListener(this))

    fun languageWords() = component.languageWords()

    /** An answer given without the prompt: the screen goes on as after the prompt. */
    fun permissionResult(result: PermissionResult) = BranchesResultListener(this).onActivityResult(permissions.associateWith { result == PermissionResult.Granted })

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = BranchesBinding.inflate(inflater, container, false)

    override fun setupViews() {
        val binding = binding!!
        val words = languageWords()
        binding.deliveryTypeView.text = words.pages.checkout["delivery"]
        binding.otherView.text = words.pages.checkout["other_branch"]
        binding.saveButton.text = words.common.elements["save"]
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.deliveryTypeView.setOnClickListener(BranchesClickListener(binding, this, 0))
        binding.otherView.setOnClickListener(BranchesClickListener(binding, this, 1))
        // Calling the first tab's listener directly selects it at start, just as a tap would.
        BranchesClickListener(binding, this, 0).onClick(binding.deliveryTypeView)
        // Saving runs in the fragment's lifecycleScope with whatever branch is selected, null
        // included.
        binding.saveButton.setOnClickListener { lifecycleScope.launch { saveBranch(this@BranchesFragment, BranchChosen(selectedBranch)) } }
        // Results set on the parent fragment manager under ADDRESS_RESULT reach this listener
        // while this fragment is at least started, and it is removed when the fragment is
        // destroyed.
        parentFragmentManager.setFragmentResultListener(ADDRESS_RESULT, this, BranchesResultListener(this))
        lifecycleScope.launch { showMenuIfAllowed(this@BranchesFragment) }
    }

    override fun setupAdapterListener() {
        // Both adapters get the same words, details and options callbacks; only their selection
        // callbacks differ, and only branchesAdapter gets an add callback.
        listOf(branchAdapter, branchesAdapter).forEach {
            it.languageWords = languageWords()
            it.onDetails = BranchActionLambda(this, 3)
            it.onOptions = BranchActionLambda(this, 1)
        }
        branchAdapter.onBranchSelected = BranchActionLambda(this, 0)
        branchesAdapter.onBranchSelected = BranchActionLambda(this, 2)
        branchesAdapter.onAdd = FragmentLambda(this, 0)
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the screen comes back to the front, e.g. after returning from the
        // address screen.
        lifecycleScope.launch { refreshBranches(this@BranchesFragment) }
    }

    override fun handleEvent(event: Any) {
        // Loaded and updated lists go to branchesAdapter, received and changed lists to
        // branchAdapter; other events are ignored.
        when (event) {
            is BranchesLoaded<*> -> show(branchesAdapter, event.branches)
            is BranchesUpdated<*> -> show(branchesAdapter, event.branches)
            is BranchesReceived<*> -> show(branchAdapter, event.branches)
            is BranchesChanged<*> -> show(branchAdapter, event.branches)
        }
    }

    private fun show(adapter: BranchesAdapter, branches: ArrayList<*>) {
        adapter.items.clear()
        // Items that are not a Branch are dropped, and an empty list empties the adapter.
        adapter.items.addAll(branches.filterIsInstance<Branch>())
        // The whole list is redrawn because its contents are replaced outright.
        adapter.notifyDataSetChanged()
    }

    override fun handleAction(action: CartState) = dispatchAction(action)

    companion object {
        /** The fragment result the address screen sets when it saved an address. */
        const val ADDRESS_RESULT = "address_saved"
    }
}
