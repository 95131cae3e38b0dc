/*
 * Defines a parameterless cart state, parcelable as a single object.
 */
package app.loyalty

import app.menutheme.search.CartState
import kotlinx.parcelize.Parcelize

@Parcelize
object OnEmptySuccess : CartState()
