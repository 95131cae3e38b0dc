package cartactions

import app.cache.CartTypeToken
import cart.CartUpdatedEvent
import com.elmerio.features.store.cart.CartFragment
import com.elmerio.models.CartModel
import com.elmerio.models.ResponseModel
import com.google.gson.Gson
import com.google.gson.JsonElement

/** Hands a special price answer to the cart screen: [kind] 0 shows the cart it answers with. */
class CartSpecialPriceAction(val fragment: CartFragment, val kind: Int) {
    operator fun invoke(answer: JsonElement) {
        val cart = Gson().fromJson<ResponseModel<CartModel>>(answer, CartTypeToken().type).data
        if (kind == 0 && cart != null && fragment.view != null) fragment.handleEvent(CartUpdatedEvent(cart))
    }
}
