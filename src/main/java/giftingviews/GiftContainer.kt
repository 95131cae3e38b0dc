package giftingviews

/** The gifting sheet's choices: whom a change of the chosen value is told. */
class GiftContainer {
    var callback: SelectionCallback? = null
}
