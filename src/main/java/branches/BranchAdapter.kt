package branches

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.models.Branch

/** Branches to select one from; the selected one's id is kept. */
class BranchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val branches = ArrayList<Branch>()
    var selectedBranchId: Long? = null
    var onBranchSelected: ((Branch) -> Unit)? = null

    override fun getItemCount() = branches.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TODO("N-branches: a branch row")

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int): Unit =
        TODO("N-branches: show the branch and whether it is selected")
}
