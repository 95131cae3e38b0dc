/*
 * Reports errors like CartErrorHandler, but the event is a GetCartItemsFailure state with an empty
 * message, so the error itself travels only in the ErrorAction.
 */
package app.cart.actions

import com.elmerio.domain.responseHandler.ApplicationError
import com.elmerio.features.store.cart.CartViewModel
import actions.ErrorAction

class CartFailureHandler(private val viewModel: CartViewModel) : suspend (ApplicationError) -> Unit {
    override suspend operator fun invoke(error: ApplicationError) {
        viewModel.sendEvent(GetCartItemsFailure(""))
        viewModel.sendAction(ErrorAction(error))
    }
}
