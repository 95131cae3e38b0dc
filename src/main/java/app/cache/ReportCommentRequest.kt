package app.cache

import kotlin.coroutines.Continuation

/** Reports a comment to the store. */
class ReportCommentRequest(private val commentId: Long, private val repository: AnalyticsRepository, completion: Continuation<*>?) {
    suspend operator fun invoke(): Any? = repository.reportComment(commentId)
}
