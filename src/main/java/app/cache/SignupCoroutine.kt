package app.cache

import com.elmerio.models.AuthModel
import kotlin.coroutines.Continuation

/** Signs the customer up with their names and [authModel]'s contact; returns the answer. */
class SignupCoroutine(private val repository: AuthRepository, private val authModel: AuthModel, private val firstName: String, private val lastName: String, completion: Continuation<*>?) {
    suspend operator fun invoke(): Any? = TODO("Q-auth: send the sign-up request with the names and the contact")
}
