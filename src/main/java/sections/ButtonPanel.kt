package sections

/** The product details "send as a gift" section; its button runs [onButtonClick]. */
class ButtonPanel {
    var onButtonClick: (() -> Unit)? = null
}
