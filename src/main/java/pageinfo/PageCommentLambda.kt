package pageinfo

import com.elmerio.features.store.pageInfo.PageViewViewModel

/** The answer to a comment sent on a page. */
class PageCommentLambda(private val viewModel: PageViewViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(response: Any?): Unit = TODO("S-comments: show the answer's message and reload the page's comments")
}
