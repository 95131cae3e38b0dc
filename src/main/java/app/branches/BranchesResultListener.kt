package app.branches

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.elmerio.features.menuTheme.branches.BranchesFragment
import kotlinx.coroutines.launch

/**
 * Handles two callbacks. Permission results arrive through onActivityResult, and any fragment result only
 * triggers a view model refresh.
 */
class BranchesResultListener(private val fragment: BranchesFragment):FragmentResultListener,ActivityResultCallback<Map<String, Boolean>> {
     // Receives the permission results before opening the add-address screen.
     override fun onActivityResult(result: Map<String, Boolean>) {
              fragment.lifecycleScope.launch {
            // Denied permissions still open the screen. The denial is passed along as
            // isHavePermissions=false.
            showAddBranch(fragment,result as Map<*, *>)
        }
     }
     override fun onFragmentResult(requestKey: String, result: Bundle) =fragment.viewModel.refresh()
}
