package menu

import base.UiAction
import com.elmerio.models.BaseModel
import com.elmerio.models.CartModel
import com.google.gson.Gson

/** The cart, loaded: the data of the backend's cart answer. */
class CartLoaded(answer: Any?) : UiAction {
    val cart: CartModel = Gson().run { fromJson(toJsonTree((answer as BaseModel).data), CartModel::class.java) }
}
