package login

import com.elmerio.models.AuthModel

/** The customer signed in. */
data class LoginSuccessEvent(val auth: AuthModel)
