/*
 * Handles a click on the branches sheet; only kind 9 acts. It stores the selected scope as JSON in
 * the data store, passes the same JSON to a BranchesCallback and closes the sheet.
 */
package categories

import android.view.View
import androidx.lifecycle.viewModelScope
import app.repository.DataStoreManager
import com.elmerio.features.hostStoreFragment.branches.BranchesSheetFragment
import com.google.gson.Gson
import databinding.FragmentBranchesSheetBinding
import db.BranchesCallback
import kotlinx.coroutines.launch

/** A click; kind 9, the branches sheet's Confirm: the selected scope is stored, the sheet closes and the scope's cart is made. */
class CustomCategoryClickListener(private val kind: Int, private val fragment: BranchesSheetFragment, private val binding: FragmentBranchesSheetBinding) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // The selection flag is cleared in the copy before it is serialised, so the stored JSON
        // does not carry it.
        val scope = fragment.selectedScope?.copy(isSelected = null)
        // Other kinds, or no selected scope, make the click do nothing.
        if (kind != 9 || scope == null) return
        val viewModel = fragment.viewModel
        val store = fragment.scopesDataStore.dataStore
        val json = Gson().toJsonTree(scope).asJsonObject
        // The work runs in the view model's scope, so it continues after the sheet is dismissed
        // below.
        viewModel.viewModelScope.launch {
            store.writePreference(DataStoreManager.scopesKey, json.toString())
            // This runs only after the preference write has finished.
            BranchesCallback(viewModel, 0)(json)
        }
        // The sheet is dismissed at once, without waiting for the launched work.
        fragment.dismiss()
    }
}
