/*
 * Gathers the views of the branch picker sheet: header icons, a close control, a selected-branch
 * block, a search field, the branch list, a no-result block and a confirm button. inflate feeds
 * the inflated tree to bind. bind fetches all thirteen children by id and hands them to the
 * private constructor, so a binding only exists once every view has been found.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/fragment_branches_sheet. */
class FragmentBranchesSheetBinding private constructor(
    override val root: View,
    val ivStoreIcon: ImageView,
    val ivLocationIcon: ImageView,
    val btnClose: View,
    val tvSheetTitle: TextView,
    val tvSelectedBranchLabel: TextView,
    val tvSelectedBranchName: TextView,
    val tvBranchesTitle: TextView,
    val tvChangeBranch: TextView,
    val layoutSelectedBranch: View,
    val layoutNoBranchFound: View,
    val btnConfirm: Button,
    val etSearch: EditText,
    val rvBranches: RecyclerView,
) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentBranchesSheetBinding =
            bind(inflater.inflate(R.layout.fragment_branches_sheet, parent, attachToParent))

        /**
         * The root is kept as a plain View, so any root class is accepted. Each child is cast to
         * its constructor parameter's type: btnClose, layoutSelectedBranch and layoutNoBranchFound
         * accept any view, while a child of the wrong class elsewhere throws ClassCastException.
         */
        fun bind(view: View) = FragmentBranchesSheetBinding(
            view, view.findViewById(R.id.ivStoreIcon)!!, view.findViewById(R.id.ivLocationIcon)!!, view.findViewById(R.id.btnClose)!!,
            view.findViewById(R.id.tvSheetTitle)!!, view.findViewById(R.id.tvSelectedBranchLabel)!!, view.findViewById(R.id.tvSelectedBranchName)!!,
            view.findViewById(R.id.tvBranchesTitle)!!, view.findViewById(R.id.tvChangeBranch)!!, view.findViewById(R.id.layoutSelectedBranch)!!,
            view.findViewById(R.id.layoutNoBranchFound)!!, view.findViewById(R.id.btnConfirm)!!, view.findViewById(R.id.etSearch)!!,
            view.findViewById(R.id.rvBranches)!!,
        )
    }
}
