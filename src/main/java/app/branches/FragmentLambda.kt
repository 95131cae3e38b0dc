/*
 * Kind 0 starts the permission check in the fragment's lifecycle scope and returns Unit at once.
 * Any other kind just returns the fragment.
 */
package app.branches

import androidx.lifecycle.lifecycleScope
import com.elmerio.features.menuTheme.branches.BranchesFragment
import kotlinx.coroutines.launch

class FragmentLambda(private val fragment: BranchesFragment,private val kind:Int) : () -> Any{
    override fun invoke() = when(kind){0->{
            fragment.lifecycleScope.launch {
                checkPermission(fragment)
            }
            Unit
        }else->{
            fragment
        }}


}
