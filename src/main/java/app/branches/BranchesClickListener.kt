/*
 * Switches the branches screen between its two lists when a tab is tapped. Kind 0 shows
 * branchesAdapter and every other kind shows branchAdapter, and the tapped tab is activated while
 * the other is deactivated.
 */
package app.branches

import databinding.BranchesBinding
import android.view.View
import com.elmerio.features.menuTheme.branches.BranchesFragment

class BranchesClickListener(
    private val binding: BranchesBinding, private val fragment: BranchesFragment,private val kind:Int
):View.OnClickListener {
    // Switches the list to the tapped delivery type; save is enabled only while that list has a selection.
    override fun onClick(view: View)=when(kind){0->{
        with(binding){
                     recyclerView.adapter = fragment.branchesAdapter
                        deliveryTypeView.setActive(true)
                        otherView.setActive(false)
                        resetView.reset()
                        // Save is enabled from a count of selected rows in the list now shown. For
                        // example, 0 selected gives false and 1 or more gives true.
                        saveButton.setActive(fragment.branchesAdapter.items.count{it.isSelected}!=0)
                    }
    }else->{
               with(binding){
                    recyclerView.adapter = fragment.branchAdapter
                        otherView.setActive(true)
                        deliveryTypeView.setActive(false)
                        resetView.reset()
                        saveButton.setActive(fragment.branchAdapter.items.count{it.isSelected}!=0)
                    }
    }}

}
