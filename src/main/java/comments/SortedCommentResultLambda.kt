package comments

import app.allcomments.PageType
import com.elmerio.features.store.allComments.AllCommentsViewModel

/** The answer to an item comment the comments sheet sent: the item's comments reload in the chosen order. */
class SortedCommentResultLambda(private val kind: Int, private val itemId: Long, private val viewModel: AllCommentsViewModel, private val sort: Any?) : (Any?) -> Unit {
    override fun invoke(response: Any?): Unit = viewModel.run { postMessage(response); loadComments(PageType.Product, itemId, sort as String?) }
}
