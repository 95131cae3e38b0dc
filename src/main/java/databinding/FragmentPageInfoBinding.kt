/*
 * Binds the page info layout: a ScrollView root with a title, a web view, a show-all text, a
 * LinearLayout for comments and a comment-sending cell. bind fetches these five children once and
 * passes them to the private constructor.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.ElmerioWebView
import com.elmerio.views.SendCommentCell

/** Binding of layout/fragment_page_info. */
class FragmentPageInfoBinding private constructor(
    override val root: ScrollView,
    val tvTitle: TextView,
    val webView: ElmerioWebView,
    val tvShowAll: TextView,
    val commentsList: LinearLayout,
    val sendCommentCell: SendCommentCell,
) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPageInfoBinding =
            bind(inflater.inflate(R.layout.fragment_page_info, parent, attachToParent))

        /**
         * commentsList is a plain LinearLayout with no adapter, so any comment rows it shows are
         * its direct child views.
         */
        fun bind(view: View) = FragmentPageInfoBinding(
            view as ScrollView, view.findViewById(R.id.tv_title)!!, view.findViewById(R.id.webView)!!, view.findViewById(R.id.tvShowAll)!!,
            view.findViewById(R.id.commentsList)!!, view.findViewById(R.id.sendCommentCell)!!,
        )
    }
}
