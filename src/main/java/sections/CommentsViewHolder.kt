/*
 * Each bindResponse call fills the comments section. The title comes from the products page's
 * words, and the list is rebuilt with one plain text row per comment.
 */
package sections

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.datastore.LikedCommentsDataStore
import bindings.CommentsSectionBinding
import callbacks.ActionCallback
import callbacks.ClickCallback
import callbacks.CommentCallback
import com.elmerio.models.Comments
import com.elmerio.models.LanguageWords

/** The product's comments: a title and a row for each comment. */
class CommentsViewHolder(val binding: CommentsSectionBinding) : RecyclerView.ViewHolder(binding.root) {
    var commonClickCallback: ClickCallback? = null
    var commentsCallback: ActionCallback? = null
    var commentActionCallback: CommentCallback? = null
    var reviewsCallback: ActionCallback? = null

    fun bindResponse(
        comments: ArrayList<Comments>?,
        summary: Comments.ReviewSummary?,
        allowComments: Boolean,
        words: LanguageWords,
        expanded: Boolean,
        likedComments: LikedCommentsDataStore,
        showRatings: Boolean,
        showReviews: Boolean,
    ) {
        binding.tvTitle.text = words.pages.products["comments"]
        val list = binding.commentsList
        // The holder is recycled, so old rows go first. Otherwise a rebind would add to the last
        // comments shown.
        list.removeAllViews()
        // A null list gives no rows, and a missing name or text shows as empty. For example, a
        // null name with the comment "Nice" gives ": Nice".
        comments.orEmpty().forEach { comment ->
            list.addView(TextView(list.context).apply { text = "${comment.name.orEmpty()}: ${comment.comment.orEmpty()}" })
        }
    }
}
