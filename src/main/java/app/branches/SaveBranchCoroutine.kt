/*
 * Persists the chosen branch under branchKey and only then opens the menu screen, so the write
 * finishes before navigation.
 */
package app.branches

import com.elmerio.R
import events.BranchHolder
import app.repository.DataStoreManager
import com.elmerio.features.menuTheme.branches.BranchesFragment

// Stores the chosen branch as JSON, then navigates on.
suspend fun saveBranch(fragment: BranchesFragment,branchHolder:BranchHolder,)=fragment.apply{
    // Only a BranchChosen holder works here; any other BranchHolder throws at the cast.
    val json = branchDataStore.gson.toJson((branchHolder as BranchChosen).branch)
    branchDataStore.dataStore.writePreference(DataStoreManager.branchKey, json)
    navigate(R.id.action_branchesFragment_to_menuFragment, null, R.id.branchesFragment)
}
