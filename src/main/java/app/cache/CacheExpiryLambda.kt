package app.cache

/**
 * Loads the profile data through the service's profile API, passing [maxAge].
 */
class CacheExpiryLambda(
    private val service: ProfileRepository,
    private val maxAge: Long
) {
    /**
     * ExpiredCacheFetchLambda casts this result to JsonElement.
     */
    suspend operator fun invoke(): Any? {
        return service.profileApi.fetch(maxAge)
    }
}
