/*
 * Wraps the toolbar sheet layout: a nested toolbar layout above a RecyclerView.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/toolbar_sheet. */
class ToolbarSheetBinding private constructor(override val root: LinearLayout, val toolbarLayout: ToolbarLayoutBinding, val recyclerView: RecyclerView) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ToolbarSheetBinding =
            bind(inflater.inflate(R.layout.toolbar_sheet, parent, attachToParent))

        /**
         * The included toolbar_layout is bound through ToolbarLayoutBinding.bind, so that view
         * must itself be an AppBarLayout.
         */
        fun bind(view: View) = ToolbarSheetBinding(view as LinearLayout, ToolbarLayoutBinding.bind(view.findViewById(R.id.toolbar_layout)!!), view.findViewById(R.id.recycler_view)!!)
    }
}
