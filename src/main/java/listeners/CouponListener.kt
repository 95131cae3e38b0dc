package listeners

/** A coupon code to apply to the cart, or the applied one to remove. */
interface CouponListener {
    fun onApply(code: String)

    fun onRemove()
}
