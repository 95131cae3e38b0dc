/*
 * Sends the quantity, note and options for one cart item through SetNoteSource, wrapped in a cache
 * fallback flow.
 */
package app.cart.actions

import app.cache.CacheFallbackFlow
import app.cache.SetNoteSource
import com.elmerio.features.store.cart.CartViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow

class SetOrderNoteAction(private val viewModel: CartViewModel,
                         private val itemId: Long,
                         private val quantity: Int,
                         private val note : String,
                         private val options: ArrayList<*>,) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // SetNoteSource takes quantity before itemId, which is the reverse of this constructor's
        // order. Failures go to CartFailureHandler, so they appear as a GetCartItemsFailure state
        // rather than as CartEvent.Error.
        viewModel.handleRequest(
            flow(CacheFallbackFlow(SetNoteSource(quantity, itemId, viewModel.cartRepository, note, options))),
            CartResultHandler(viewModel, 11),
            CartFailureHandler(viewModel),
        )
    }
}
