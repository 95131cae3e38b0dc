package cartactions

import app.repository.CartRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Asks the store for a special price on the stored cart; the answer goes to [action]. */
class CartSpecialPriceCoroutine(private val repository: CartRepository, private val action: CartSpecialPriceAction, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = TODO("K-cart: send the special price request for the stored cart and hand the answer to the action")
}
