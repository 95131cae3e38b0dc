package app.cache

import com.elmerio.models.CartModel
import com.elmerio.models.ResponseModel
import com.google.gson.reflect.TypeToken

/** A cart answer's type. */
class CartTypeToken : TypeToken<ResponseModel<CartModel>>()
