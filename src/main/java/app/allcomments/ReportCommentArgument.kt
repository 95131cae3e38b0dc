/*
 * Kind 0 yields the fragment's comment_id argument as a long, 0 when absent; any other kind yields
 * the fragment itself.
 */
package app.allcomments

import com.elmerio.features.store.allComments.subControllers.ReportCommentSheetFragment

class ReportCommentArgument(
    private val fragment: ReportCommentSheetFragment,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.arguments?.getLong("comment_id") ?: 0L
            else -> fragment
        }
    }
}
