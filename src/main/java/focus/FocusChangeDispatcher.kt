package focus

import android.view.View
import com.elmerio.features.hostStoreFragment.branches.BranchesSheetFragment
import databinding.FragmentBranchesSheetBinding

/** A focus change; kind 2, the branches sheet's search field: the sheet opens in full to type. */
class FocusChangeDispatcher(private val binding: FragmentBranchesSheetBinding, private val fragment: BranchesSheetFragment, private val kind: Int) :
    View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (kind == 2 && hasFocus) fragment.initBottomSheet()
    }
}
