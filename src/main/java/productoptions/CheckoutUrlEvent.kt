package productoptions

/** A quick buy's answer: the cart's next step, its checkout page at [url]. */
data class CheckoutUrlEvent(val url: String)
