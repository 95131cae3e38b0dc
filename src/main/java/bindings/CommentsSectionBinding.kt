/*
 * Wraps layout/comments_section: a title text and a LinearLayout named commentsList.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/comments_section. */
class CommentsSectionBinding private constructor(override val root: LinearLayout, val tvTitle: TextView, val commentsList: LinearLayout) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CommentsSectionBinding =
            bind(inflater.inflate(R.layout.comments_section, parent, attachToParent))

        /**
         * commentsList is a plain LinearLayout, not a RecyclerView, and the binding adds no
         * children to it.
         */
        fun bind(view: View) = CommentsSectionBinding(view as LinearLayout, view.findViewById(R.id.tvTitle)!!, view.findViewById(R.id.commentsList)!!)
    }
}
