/*
 * Launches the permission request only when the current login flag is true, and otherwise reports
 * Denied directly. It returns the fragment.
 */
package app.branches

import com.elmerio.features.menuTheme.branches.BranchesFragment
import kotlinx.coroutines.flow.first
import permission.PermissionResult

suspend fun checkPermission(fragment: BranchesFragment) =fragment.apply{
    if (userDataStore.observeLogin().first()){
        permissionLauncher.launch(permissions)
    }else
        permissionResult(PermissionResult.Denied)
}
