package cartactions

import com.elmerio.features.store.cart.CartFragment
import com.elmerio.features.store.cart.subControllers.SpecialPriceSuccessSheetFragment
import com.google.gson.JsonElement

/** Hands a special price answer to the cart screen: [kind] 0 tells the customer the request went through. */
class CartSpecialPriceAction(val fragment: CartFragment, val kind: Int) {
    operator fun invoke(answer: JsonElement) {
        if (kind == 0 && answer.asJsonObject["status"]?.asBoolean == true && fragment.isAdded) SpecialPriceSuccessSheetFragment().show(fragment.childFragmentManager, null)
    }
}
