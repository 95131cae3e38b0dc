package cart

import com.elmerio.models.CartModel

/** The cart changed: here it is. */
data class CartUpdatedEvent(val cart: CartModel)
