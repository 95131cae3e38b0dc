/*
 * Binds the comments sheet's header, sort options, rating breakdown, comment list and comment
 * entry cell. It also builds a nested language-settings binding from the included view, so one
 * bind call checks the ids of both layouts.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.RatingBreakdownView
import com.elmerio.views.SendCommentCell

/** Binding of layout/comments: the comments sheet. */
class CommentsBinding private constructor(
    override val root: LinearLayout, val tvTitle: TextView, val btnClose: TextView, val sortOptions: LinearLayout,
    val layoutRatingBreakdown: RatingBreakdownView, val commentsList: LinearLayout, val sendCommentCell: SendCommentCell,
    val layoutLanguageSettings: LanguageSettingsBinding,
) : ViewBinding {
    companion object {
        /**
         * If attachToParent is true, the inflater returns the parent, and bind works on the
         * parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CommentsBinding =
            bind(inflater.inflate(R.layout.comments, parent, attachToParent))

        /**
         * The included view is found first and then handed to LanguageSettingsBinding.bind, so its
         * lookups run inside this call.
         */
        fun bind(view: View) = CommentsBinding(
            view as LinearLayout, view.findViewById(R.id.tvTitle)!!, view.findViewById(R.id.btnClose)!!, view.findViewById(R.id.sortOptions)!!,
            view.findViewById(R.id.layoutRatingBreakdown)!!, view.findViewById(R.id.commentsList)!!, view.findViewById(R.id.sendCommentCell)!!,
            LanguageSettingsBinding.bind(view.findViewById(R.id.layoutLanguageSettings)!!),
        )
    }
}
