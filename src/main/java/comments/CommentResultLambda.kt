package comments

import com.elmerio.features.store.allComments.AllCommentsViewModel

/** The answer to a store comment the comments sheet sent. */
class CommentResultLambda(private val viewModel: AllCommentsViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(response: Any?): Unit = TODO("S-comments: show the answer's message and reload the store's comments")
}
