/*
 * Routes a click on a branch row to one of the holder's two callbacks, chosen by type, and passes
 * it the bound branch.
 */
package branches

import android.view.View
import com.elmerio.models.Branch

class BranchClickListener(
    val holder: BranchViewHolder,
    val branch: Branch,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                holder.listener?.invoke(branch)
            }
            else -> {
                holder.optionsListener?.invoke(branch)
            }
        }
    }
}
