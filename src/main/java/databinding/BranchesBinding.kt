/*
 * Binds the branches layout: a LinearLayout root with two tab views, a resettable scroll view, a
 * list and a save button. inflate passes the parent and the attach flag straight to LayoutInflater
 * and then calls bind, which finds each child by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.widgets.ElmerioButtonView
import com.elmerio.views.widgets.ElmerioTabView
import com.elmerio.views.widgets.ResettableScrollView

/** Binding of layout/branches. */
class BranchesBinding private constructor(
    override val root: LinearLayout,
    val deliveryTypeView: ElmerioTabView,
    val otherView: ElmerioTabView,
    val resetView: ResettableScrollView,
    val recyclerView: RecyclerView,
    val saveButton: ElmerioButtonView,
) : ViewBinding {
    companion object {
        /**
         * There are no defaults here. If attachToParent is true, LayoutInflater returns the parent
         * rather than the inflated view, so bind then casts and searches the parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.branches, parent, attachToParent))

        /**
         * Throws a NullPointerException if any id is absent, and a cast error if the root is not a
         * LinearLayout.
         */
        fun bind(view: View) = BranchesBinding(
            view as LinearLayout,
            view.findViewById(R.id.deliveryTypeView)!!,
            view.findViewById(R.id.otherView)!!,
            view.findViewById(R.id.resetView)!!,
            view.findViewById(R.id.recyclerView)!!,
            view.findViewById(R.id.saveButton)!!,
        )
    }
}
