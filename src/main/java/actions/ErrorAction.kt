package actions

import app.menutheme.search.CartState
import com.elmerio.domain.responseHandler.ApplicationError

/** An error the screen shows. */
class ErrorAction(val error: ApplicationError) : CartState()
