package app.loyalty

import app.menutheme.search.CartState
import kotlinx.parcelize.Parcelize

/** A loyalty action that needs the customer signed in. */
@Parcelize
object OnLoggedOutFailed : CartState()
