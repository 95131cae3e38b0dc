package branches

import android.view.View
import com.elmerio.models.Branch

class BranchClickListener(
    val `this$0`: BranchViewHolder,
    val `$data`: Branch,
    val `$type`: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Type 0 (details button) calls listener, anything else optionsListener; a null listener
        // ignores the click.
        when (`$type`) {
            0 -> {
                `this$0`.listener?.invoke(`$data`)
            }
            else -> {
                `this$0`.optionsListener?.invoke(`$data`)
            }
        }
    }
}
