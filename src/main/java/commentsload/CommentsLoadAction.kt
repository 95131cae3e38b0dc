package commentsload

import com.elmerio.features.store.allComments.AllCommentsViewModel

/** The answer to a reported comment: the message shown, the comments reloaded. */
class CommentsLoadAction(private val viewModel: AllCommentsViewModel, private val commentId: Long, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(response: Any?): Unit = viewModel.run { postMessage(response); reload() }
}
