/*
 * Binds a small layout with edit and remove buttons under a LinearLayout root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/edit_or_remove_branch. */
class EditOrRemoveBranchBinding private constructor(override val root: LinearLayout, val btnEdit: Button, val btnRemove: Button) : ViewBinding {
    companion object {
        /**
         * No defaults: callers must pass the parent and say whether to attach.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.edit_or_remove_branch, parent, attachToParent))

        /**
         * A missing button id throws a NullPointerException here.
         */
        fun bind(view: View) = EditOrRemoveBranchBinding(view as LinearLayout, view.findViewById(R.id.btnEdit)!!, view.findViewById(R.id.btnRemove)!!)
    }
}
