/*
 * Reports a failed cart request in two steps: a generic CartEvent.Error event, then an ErrorAction
 * that carries the original error.
 */
package app.cart.actions

import com.elmerio.domain.responseHandler.ApplicationError
import com.elmerio.features.store.cart.CartViewModel
import actions.ErrorAction

class CartErrorHandler(private val viewModel: CartViewModel) : suspend (ApplicationError) -> Unit {
    override suspend operator fun invoke(error: ApplicationError) {
        viewModel.sendEvent(CartEvent.Error)
        viewModel.sendAction(ErrorAction(error))
    }
}
