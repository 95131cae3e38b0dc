/*
 * Applies one coupon code to the cart. It is a suspendable action that, when invoked, gives the
 * view model a request flow and a result handler; the coupon source's output is wrapped in a cache
 * fallback flow.
 */
package app.cart.actions

import app.cache.ApplyCouponSource
import app.cache.CacheFallbackFlow
import com.elmerio.features.store.cart.CartViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow

/** Apply coupon code. */
class ApplyCouponAction(
    private val viewModel: CartViewModel,
    private val couponCode: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not read; all work goes through the view model's handleRequest.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.handleRequest(
            flow(CacheFallbackFlow(ApplyCouponSource(viewModel.cartRepository, couponCode))),
            CartResultHandler(viewModel, 6)
        )
    }
}
