/*
 * Binds a layout whose root is itself the categories RecyclerView, so no child lookup is needed.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/fragment_default_categories. */
class FragmentDefaultCategoriesBinding private constructor(override val root: RecyclerView) : ViewBinding {
    /**
     * This is the same RecyclerView object as root, under the list's own name. bind fails with
     * ClassCastException if the inflated root is another class.
     */
    val rvCategories = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_default_categories, parent, attachToParent))

        fun bind(view: View) = FragmentDefaultCategoriesBinding(view as RecyclerView)
    }
}
