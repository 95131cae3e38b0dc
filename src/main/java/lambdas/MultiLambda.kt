package lambdas

import productdetails.ProductDetailsHandler

/** The digital product sheet's second button. */
class MultiLambda(private val handler: ProductDetailsHandler, private val kind: Int) : () -> Unit {
    override fun invoke(): Unit = TODO("I-details: the digital product sheet's second button")
}
