package actions

import app.menutheme.search.CartState

/** The rating form shows its current step again. */
object RefreshStepAction : CartState()
