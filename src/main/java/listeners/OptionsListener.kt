package listeners

import com.elmerio.models.OfferModel

/** The items of the cart's selection offer to choose. */
fun interface OptionsListener {
    fun onChooseItems(offer: OfferModel?)
}
