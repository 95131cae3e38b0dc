/*
 * A CartState with no data; being an object, one instance serves everywhere.
 */
package actions

import app.menutheme.search.CartState

object SubmitAction : CartState()
