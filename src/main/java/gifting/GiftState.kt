package gifting

/** The gifting sheet's state: the chosen gift, or none. */
data class GiftState(val gift: Any?)
