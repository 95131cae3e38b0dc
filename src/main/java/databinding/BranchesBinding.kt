package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.widgets.ElmerioButtonView

/** Binding of layout/branches. */
class BranchesBinding private constructor(
    override val root: LinearLayout,
    val saveButton: ElmerioButtonView,
) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.branches, parent, attachToParent))

        fun bind(view: View) = BranchesBinding(
            view as LinearLayout,
            view.findViewById(R.id.save_button)!!,
        )
    }
}
