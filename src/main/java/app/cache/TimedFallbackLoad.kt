package app.cache

/**
 * The products service result is returned as is. ExpireCacheFlow casts it to JsonElement.
 */
class TimedFallbackLoad(
    private val repository: AnalyticsRepository,
    private val productId: Long
) {
    /**
     * Fetches the payload through the repository's products service.
     */
    suspend operator fun invoke(): Any? {
        // fire the request and return the raw response:
        return repository.productsService.fetch(productId)
    }
}
