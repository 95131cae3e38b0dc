/*
 * Turns a cart request's answer into the cart screen's next step. Kind 3 saves loyalty points in
 * the view model's scope; every other kind decodes a cart and sends it to the screen as an event.
 */
package app.cart.actions

import androidx.lifecycle.viewModelScope
import cart.CartUpdatedEvent
import com.elmerio.features.store.cart.CartViewModel
import com.elmerio.models.BaseModel
import com.elmerio.models.CartModel
import com.elmerio.models.LoyaltyPoints
import com.elmerio.models.ResponseModel
import com.google.gson.Gson
import kotlinx.coroutines.launch

/** A cart request's answer, by [kind]: 3 the points, saved; 10 the loaded cart; the others the changed cart. */
class CartResultHandler(private val viewModel: CartViewModel, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(answer: Any?): Any? {
        // The payload is taken from either wrapper type, and anything else gives null.
        val data = (answer as? ResponseModel<*>)?.data ?: (answer as? BaseModel)?.data
        if (kind == 3) return (data as LoyaltyPoints?)?.let { viewModel.viewModelScope.launch(block = SaveLoyaltyPointsAction(it, viewModel)) }
        // A payload already typed as CartModel is used as it is. A map-shaped payload is converted
        // through a JSON tree. A null payload yields null, so no event is sent.
        val cart = data as? CartModel ?: Gson().run { fromJson(toJsonTree(data), CartModel::class.java) } ?: return null
        viewModel.sendEvent(if (kind == 10) GetCartItemsSuccess(cart) else CartUpdatedEvent(cart))
        return cart
    }
}
