package app.cache

/**
 * Loads the profile data through the service's profile API, passing [userId].
 */
class CacheExpiryLambda(
    private val service: ProfileRepository,
    private val userId: Long
) {
    /**
     * ExpiredCacheFetchLambda casts this result to JsonElement.
     */
    suspend operator fun invoke(): Any? {
        return service.profileApi.fetch(userId)
    }
}
