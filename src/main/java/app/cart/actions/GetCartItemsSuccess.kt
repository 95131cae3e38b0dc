/*
 * A cart state that holds the loaded CartModel, with its Parcelable implementation generated by
 * @Parcelize.
 */
package app.cart.actions

import android.os.Parcelable
import com.elmerio.models.CartModel
import kotlinx.parcelize.Parcelize
import app.menutheme.search.CartState

@Parcelize
data class GetCartItemsSuccess(val cartItems: CartModel) : CartState(), Parcelable
