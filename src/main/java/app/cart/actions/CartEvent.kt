package app.cart.actions

/** What happened to the cart screen's requests. */
sealed class CartEvent {
    /** The cart could not be loaded. */
    object Error : CartEvent()
}
