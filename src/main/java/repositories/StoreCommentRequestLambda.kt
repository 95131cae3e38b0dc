/*
 * Holds an article id and a comment, and each invoke sends them through sendBlogComment and
 * returns its answer unchanged.
 */
package repositories

import app.cache.StoreDataRepository
import kotlin.coroutines.Continuation

/** Sends a comment on a blog article. */
class StoreCommentRequestLambda(private val repository: StoreDataRepository, private val itemId: Long, private val comment: String, completion: Continuation<*>?) {
    suspend operator fun invoke(): Any? = repository.sendBlogComment(itemId, comment)
}
