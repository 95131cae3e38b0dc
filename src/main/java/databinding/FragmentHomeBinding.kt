/*
 * Binds the home layout: a NestedScrollView root holding a title and a sections list, all resolved
 * in bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/fragment_home. */
class FragmentHomeBinding private constructor(
    override val root: NestedScrollView,
    val tvTitle: TextView,
    val rvSections: RecyclerView,
) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHomeBinding =
            bind(inflater.inflate(R.layout.fragment_home, parent, attachToParent))

        /**
         * The root cast targets the AndroidX NestedScrollView, not the platform ScrollView, so the
         * layout must use that class. A missing tv_title or rvSections throws here.
         */
        fun bind(view: View) = FragmentHomeBinding(view as NestedScrollView, view.findViewById(R.id.tv_title)!!, view.findViewById(R.id.rvSections)!!)
    }
}
