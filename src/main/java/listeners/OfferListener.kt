package listeners

/** An offer tapped: a cart item's special offer, or the cart's selection offer. */
fun interface OfferListener {
    fun onOfferClick(item: Any?)
}
