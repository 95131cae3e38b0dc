package productdetails

/** The product view's callbacks, which the product screen's sheets call. */
class ProductDetailsHandler {
    var onCheckoutCallback: ((Boolean) -> Unit)? = null
}
