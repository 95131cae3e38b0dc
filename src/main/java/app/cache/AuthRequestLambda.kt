/*
 * Invoking it authenticates through the owner's auth service, sending the model's lowercased auth
 * type and built parameters.
 */
package app.cache

import com.elmerio.models.AuthModel

class AuthRequestLambda(
    private val owner: AuthRepository,
    private val model: AuthModel
) {
    suspend operator fun invoke() =
        owner.authService.authenticate(
            type = model.authType.name.lowercase(),
            body = AuthRepository.buildParams(model, null)
        )
}
