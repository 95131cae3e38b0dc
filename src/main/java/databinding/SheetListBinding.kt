/*
 * Resolves the list sheet's views; items is a LinearLayout, not a RecyclerView, so rows go into it
 * as child views, and both buttons are typed as TextViews.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/sheet_list: a sheet's title, its rows, a confirm and a close button. */
class SheetListBinding private constructor(
    override val root: LinearLayout,
    val tvTitle: TextView,
    val items: LinearLayout,
    val btnConfirm: TextView,
    val btnClose: TextView,
) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.sheet_list, parent, attachToParent))

        /**
         * tv_title is looked up only under this root, so the same id in other layouts does not
         * clash; any missing id throws NullPointerException.
         */
        fun bind(view: View) = SheetListBinding(
            view as LinearLayout,
            view.findViewById(R.id.tv_title)!!,
            view.findViewById(R.id.items)!!,
            view.findViewById(R.id.btnConfirm)!!,
            view.findViewById(R.id.btnClose)!!,
        )
    }
}
