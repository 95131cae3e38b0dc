package actions

import app.menutheme.search.CartState

/** An order's rating could not be loaded. */
class RatingFailedAction(val message: String?) : CartState()
