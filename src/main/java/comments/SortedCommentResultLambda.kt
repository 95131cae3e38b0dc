package comments

import com.elmerio.features.store.allComments.AllCommentsViewModel

/** The answer to an item comment the comments sheet sent: the item's comments reload in the chosen order. */
class SortedCommentResultLambda(private val kind: Int, private val itemId: Long, private val viewModel: AllCommentsViewModel, private val sort: Any?) : (Any?) -> Unit {
    override fun invoke(response: Any?): Unit = TODO("S-comments: show the answer's message and reload the item's comments in the chosen order")
}
