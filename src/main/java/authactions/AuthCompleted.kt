package authactions

import app.menutheme.search.CartState
import com.elmerio.models.AuthModel

/** The account is verified: the auth screens go on with the customer's sign-in details. */
data class AuthCompleted(val authModel: AuthModel) : CartState()
