package app.cache

/**
 * Loads one page (15 items) of products for [categoryId] from the store's products service.
 */
class CacheLoadLambda2(
    private val store: AnalyticsRepository,
    private val categoryId: String,
    private val page: Int
) {
    /**
     * Page size is fixed at 15, and page is passed through unchanged.
     */
    suspend operator fun invoke(): Any? {
        return store.productsService.fetchPage(categoryId, page, 15)
    }
}
