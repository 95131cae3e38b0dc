/*
 * A cart state that carries a failure message and is made Parcelable through @Parcelize.
 */
package app.cart.actions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.menutheme.search.CartState

@Parcelize
data class GetCartItemsFailure(val message: String) : CartState(), Parcelable
