package app.cache

import app.api.ProductsService

/** The product reviews' source: a product's comments, by its slug. */
class ReviewRepository(val productsService: ProductsService) {
    suspend fun getReviews(slug: String) = commentsAnswer(productsService.getReviews(slug, 1))
}
