/*
 * Toggles a comment like: logged-out users are sent to login, comments without an id are skipped,
 * and otherwise the view model unlikes or likes depending on whether the stored liked ids contain
 * it.
 */
package app.allcomments

import com.elmerio.features.store.allComments.subControllers.AllCommentsSheetFragment
import com.elmerio.models.Comment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class ToggleCommentLikeAction(
    private val fragment: AllCommentsSheetFragment,
    private val comment: Comment
) {

    suspend fun invoke() {
        val isLoggedIn = fragment.userDataStore.observeLogin().first()
        if (!isLoggedIn) { fragment.showLogin(); return }
        val commentId = comment.id?.toLong() ?: return
        val isLiked = fragment.likedCommentsDataStore.likedCommentIds().map { commentId in it }.first()
        if (isLiked) { fragment.viewModel.unlikeComment(commentId) }
        else { fragment.viewModel.likeComment(commentId) }
    }
}
