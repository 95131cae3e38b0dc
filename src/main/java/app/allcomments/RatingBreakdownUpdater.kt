/*
 * Decides whether the send-comment cell appears and whether the rating breakdown is shown. The
 * cell is shown only when the user is logged in or guests may comment, and the comments switch for
 * the current page type is on. The breakdown needs the summary setting on and a review summary
 * present.
 */
package app.allcomments

import android.view.View
import com.elmerio.features.store.allComments.subControllers.AllCommentsSheetFragment
import com.elmerio.views.SendCommentCell
import databinding.CommentsBinding
import kotlinx.coroutines.flow.first

class RatingBreakdownUpdater(
    private val binding: CommentsBinding,
    private val fragment: AllCommentsSheetFragment
) {

    suspend fun invoke() {
        val sendCommentCell: SendCommentCell = binding.sendCommentCell
        val isLoggedIn = sendCommentCell.userDataStore.observeLogin().first()
        val canShowSendCell = isLoggedIn || fragment.settingsManager.allowsGuestComments()
        // Each page type has its own comments switch in the settings.
        when (fragment.pageType().ordinal) {
            0 -> if (canShowSendCell && fragment.settingsManager.allowsProductComments())
                showSendCell(sendCommentCell)
            1 -> if (canShowSendCell && fragment.settingsManager.allowsBlogComments())
                showSendCell(sendCommentCell)
            else -> if (canShowSendCell && fragment.settingsManager.allowsStoreComments())
                showSendCell(sendCommentCell)
        }
        val reviewSummary = if (fragment.settingsManager.isRatingSummaryEnabled()) {
            fragment.productDetails.value?.reviewSummary
        } else null
        // A null summary, from the setting being off or from missing product details, hides the
        // layout with GONE.
        if (reviewSummary != null) {
            binding.layoutRatingBreakdown.visibility = View.VISIBLE
            binding.layoutRatingBreakdown.bindRatingSummary(reviewSummary, true, fragment.languageWords())
        } else {
            binding.layoutRatingBreakdown.visibility = View.GONE
        }
    }

    private fun showSendCell(sendCommentCell: SendCommentCell) {
        sendCommentCell.visibility = View.VISIBLE
        sendCommentCell.argOnSendFeedbackClicked = {
            fragment.approveBtnClick()
            false
        }
    }
}
