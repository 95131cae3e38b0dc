package userinfo

import app.menutheme.search.CartState
import com.elmerio.models.AuthModel

/** The account's new e-mail or mobile was sent: verify it next. */
class AuthModelAction(val authModel: AuthModel) : CartState()
