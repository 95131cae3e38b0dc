package comments

import com.elmerio.features.store.allComments.AllCommentsViewModel

/** The answer to a blog comment the comments sheet sent. */
class CommentResultLambda(private val viewModel: AllCommentsViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(response: Any?): Unit = viewModel.run { postMessage(response); reload() }
}
