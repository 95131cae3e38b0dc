package cartactions

import com.elmerio.features.store.cart.CartFragment

/** Hands a special price answer to the cart screen. */
class CartSpecialPriceAction(val fragment: CartFragment, val kind: Int)
