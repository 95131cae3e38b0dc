package repositories

import app.cache.StoreDataRepository
import kotlin.coroutines.Continuation

/** Sends a comment on the store. */
class StoreCommentRequestLambda(private val repository: StoreDataRepository, private val itemId: Long, private val comment: String, completion: Continuation<*>?) {
    suspend operator fun invoke(): Any? = TODO("S-comments: send the store's comment to the backend")
}
