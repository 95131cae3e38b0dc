package app.cache

import com.elmerio.models.AuthModel
import kotlin.coroutines.Continuation

/** Signs the customer up with their names and [authModel]'s contact; returns the answer. */
class SignupCoroutine(private val repository: AuthRepository, private val authModel: AuthModel, private val firstName: String, private val lastName: String, completion: Continuation<*>?) {
    suspend operator fun invoke(): Any? = repository.authService.signup(
        AuthRepository.buildParams(authModel, null) + mapOf("first_name" to firstName, "last_name" to lastName, "email" to authModel.email, "mobile" to authModel.mobile)
    )
}
