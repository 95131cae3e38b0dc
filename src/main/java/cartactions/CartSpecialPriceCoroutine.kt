package cartactions

import app.cache.ErrorMapper
import app.repository.CartRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/** Asks the store for a special price on the stored cart; the answer goes to [action], a failure to the screen's message. */
class CartSpecialPriceCoroutine(private val repository: CartRepository, private val action: CartSpecialPriceAction, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            action(action.fragment.viewModel.cartRepository.cartService.requestSpecialPrice(repository.getCartId().first()))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            action.fragment.showMessage(ErrorMapper.map(e).message)
        }
    }
}
