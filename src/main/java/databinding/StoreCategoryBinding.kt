/*
 * Binds one store category row: its name, an ivArrow TextView, a divider and a nested RecyclerView
 * of subcategories.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/store_category. */
class StoreCategoryBinding private constructor(
    override val root: LinearLayout,
    val ivArrow: TextView,
    val rvSubCategory: RecyclerView,
    val divider: View,
    val tvName: TextView,
) : ViewBinding {
    companion object {
        /**
         * Always inflates with a null parent, so the root's layout_ attributes are not applied and
         * the caller must attach the detached view itself.
         */
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.store_category, null, false))

        fun bind(view: View) = StoreCategoryBinding(
            view as LinearLayout,
            view.findViewById(R.id.iv_arrow)!!,
            view.findViewById(R.id.rv_sub_category)!!,
            view.findViewById(R.id.divider)!!,
            view.findViewById(R.id.tv_name)!!,
        )
    }
}
