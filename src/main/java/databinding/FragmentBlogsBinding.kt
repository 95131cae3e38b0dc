/*
 * Wraps the blogs layout: a LinearLayout root with a title and the blog list. Both views are found
 * by id once in bind and reached afterwards through fields.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/fragment_blogs. */
class FragmentBlogsBinding private constructor(override val root: LinearLayout, val tvTitle: TextView, val rvBlogs: RecyclerView) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentBlogsBinding =
            bind(inflater.inflate(R.layout.fragment_blogs, parent, attachToParent))

        /**
         * Both lookups use !!, so a layout without tvTitle or rvBlogs fails when bind runs, not on
         * first use of the field.
         */
        fun bind(view: View) = FragmentBlogsBinding(view as LinearLayout, view.findViewById(R.id.tvTitle)!!, view.findViewById(R.id.rvBlogs)!!)
    }
}
