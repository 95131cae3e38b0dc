/*
 * Fetches the product with productId through the repository's productsService.
 */
package app.cache

class ProductFetchLambda(private val repository: AnalyticsRepository, private val productId: Long) {
    suspend operator fun invoke(): Any? {
        return repository.productsService.fetch(productId)
    }
}
