/*
 * Holds an item id and a comment, and each invoke sends them through sendComment and returns its
 * answer.
 */
package repositories

import app.cache.AnalyticsRepository
import kotlin.coroutines.Continuation

/** Sends a comment on an item. */
class CommentRequestLambda(private val repository: AnalyticsRepository, private val itemId: Long, private val comment: String, completion: Continuation<*>?) {
    suspend operator fun invoke(): Any? = repository.sendComment(itemId, comment)
}
