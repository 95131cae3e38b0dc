package app.branches

import events.BranchHolder
import app.repository.DataStoreManager
import com.elmerio.features.menuTheme.branches.BranchesFragment

// Stores the chosen branch as JSON, then navigates on.
suspend fun saveBranch(fragment: BranchesFragment,branchHolder:BranchHolder,)=fragment.apply{
    // The holder is cast to BranchChosen, so any other BranchHolder throws ClassCastException.
    val json = branchDataStore.gson.toJson((branchHolder as BranchChosen).branch)
    branchDataStore.dataStore.writePreference(DataStoreManager.branchKey, json)
    navigate(2131361974, null, 2131363096)
}
