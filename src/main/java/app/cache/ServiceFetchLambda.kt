/*
 * Fetches auth data through the holder's authService, with no arguments.
 */
package app.cache

class ServiceFetchLambda(private val holder: AuthRepository) {
    suspend operator fun invoke(): Any? {
        return holder.authService.fetchAuth()
    }
}
