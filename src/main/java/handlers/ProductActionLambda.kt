package handlers

import productdetails.ProductDetailsHandler

/** The digital product sheet's main button: the product to the checkout. */
class ProductActionLambda(private val handler: ProductDetailsHandler, private val kind: Int) : () -> Unit {
    override fun invoke() {
        handler.onCheckoutCallback?.invoke(true)
    }
}
