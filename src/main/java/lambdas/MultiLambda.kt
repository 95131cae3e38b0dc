package lambdas

import productdetails.ProductDetailsHandler

/** The digital product sheet's second button: the product to the cart, without the checkout. */
class MultiLambda(private val handler: ProductDetailsHandler, private val kind: Int) : () -> Unit {
    override fun invoke() {
        handler.onCheckoutCallback?.invoke(false)
    }
}
