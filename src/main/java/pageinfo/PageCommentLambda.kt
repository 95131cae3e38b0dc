package pageinfo

import com.elmerio.features.store.pageInfo.PageViewViewModel
import com.elmerio.models.ResponseModel
import com.elmerio.models.SendCommentResponse
import events.MessageEvent

/** The answer to a comment sent on a page: its message to the screen, then the page's comments again. */
class PageCommentLambda(private val viewModel: PageViewViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        viewModel.sendEvent(MessageEvent(((response as? ResponseModel<*>)?.data as? SendCommentResponse)?.message))
        viewModel.loadComments()
    }
}
