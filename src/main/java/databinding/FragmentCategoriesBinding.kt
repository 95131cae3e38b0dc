/*
 * Binds the categories layout, a LinearLayout root with a title and a FrameLayout. Both are found
 * once by id in bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/fragment_categories. */
class FragmentCategoriesBinding private constructor(override val root: LinearLayout, val tvTitle: TextView, val categoriesContainer: FrameLayout) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_categories, parent, attachToParent))

        /**
         * The root must be a LinearLayout, and tv_title and categories_container must both exist,
         * or bind throws.
         */
        fun bind(view: View) = FragmentCategoriesBinding(view as LinearLayout, view.findViewById(R.id.tv_title)!!, view.findViewById(R.id.categories_container)!!)
    }
}
