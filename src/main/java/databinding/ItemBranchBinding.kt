/*
 * Wraps the views of one branch row: a text icon, name, open-state and time labels, and details
 * and options buttons. inflate builds the row from its layout and passes the view to bind, which
 * finds each child once by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/item_branch. */
class ItemBranchBinding private constructor(
    override val root: LinearLayout,
    val icon: TextView,
    val tvName: TextView,
    val tvIsOpen: TextView,
    val tvTime: TextView,
    val btnDetails: Button,
    val btnOptions: Button,
) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.item_branch, parent, attachToParent))

        /**
         * Fails fast: a root that is not a LinearLayout, or any missing id, throws here.
         */
        fun bind(view: View) = ItemBranchBinding(
            view as LinearLayout, view.findViewById(R.id.icon)!!, view.findViewById(R.id.tvName)!!, view.findViewById(R.id.tvIsOpen)!!,
            view.findViewById(R.id.tvTime)!!, view.findViewById(R.id.btnDetails)!!, view.findViewById(R.id.btnOptions)!!,
        )
    }
}
