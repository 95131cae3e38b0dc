/*
 * Holds typed references to the views of the blog article layout: a ScrollView root with an image,
 * title, tag list, content text, and like and comments buttons. inflate builds the view tree and
 * passes it to bind. bind looks each child up once, so callers never search the tree again.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/fragment_blog_article. */
class FragmentBlogArticleBinding private constructor(
    override val root: ScrollView,
    val ivImage: ImageView,
    val tvTitle: TextView,
    val rvTags: RecyclerView,
    val tvContent: TextView,
    val btnLike: Button,
    val btnComments: Button,
) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentBlogArticleBinding =
            bind(inflater.inflate(R.layout.fragment_blog_article, parent, attachToParent))

        /**
         * Throws ClassCastException if the root is not a ScrollView. Throws NullPointerException
         * if any of the six child ids is missing from the layout.
         */
        fun bind(view: View) = FragmentBlogArticleBinding(
            view as ScrollView, view.findViewById(R.id.ivImage)!!, view.findViewById(R.id.tvTitle)!!, view.findViewById(R.id.rvTags)!!,
            view.findViewById(R.id.tvContent)!!, view.findViewById(R.id.btnLike)!!, view.findViewById(R.id.btnComments)!!,
        )
    }
}
