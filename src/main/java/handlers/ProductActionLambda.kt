package handlers

import productdetails.ProductDetailsHandler

/** The digital product sheet's main button. */
class ProductActionLambda(private val handler: ProductDetailsHandler, private val kind: Int) : () -> Unit {
    override fun invoke(): Unit = TODO("I-details: the digital product sheet's main button")
}
