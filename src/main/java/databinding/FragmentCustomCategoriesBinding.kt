/*
 * Binds the custom categories layout without a separate bind step. The constructor takes the
 * inflated root, and its property initializers look up the side menu list and the category title.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/fragment_custom_categories. */
class FragmentCustomCategoriesBinding private constructor(override val root: View) : ViewBinding {
    /**
     * These lookups run during construction, so a missing id throws from inflate itself. The root
     * is never cast and stays a plain View.
     */
    val rvSideMenu: RecyclerView = root.findViewById(R.id.rvSideMenu)!!
    val tvCategoryTitle: TextView = root.findViewById(R.id.tvCategoryTitle)!!

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentCustomCategoriesBinding(inflater.inflate(R.layout.fragment_custom_categories, parent, attachToParent))
    }
}
