package app.cache

import kotlin.coroutines.Continuation

/** Loads the reviews of the product with [slug]. */
class LoadReviewsBlock(private val repository: ReviewRepository, private val slug: String, completion: Continuation<*>?) : suspend () -> Any? {
    override suspend fun invoke(): Any? = repository.getReviews(slug)
}
