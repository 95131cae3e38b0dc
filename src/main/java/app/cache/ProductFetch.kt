/*
 * Asks the owning AnalyticsRepository's productsService to fetch productId and returns its result
 * unchanged.
 */
package app.cache

class ProductFetch internal constructor(
    private val owner: AnalyticsRepository,
    private val productId: Long
) {
    suspend operator fun invoke() =
        owner.productsService.fetch(productId)
}
