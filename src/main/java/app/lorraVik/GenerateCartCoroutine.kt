package app.lorraVik

import com.elmerio.features.hostStoreFragment.HostStoreViewModel
import com.elmerio.models.GenerateCart
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Has the backend generate the store's cart; the answer's id is stored. */
class GenerateCartCoroutine(private val cart: GenerateCart, private val model: HostStoreViewModel, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.handleRequest(model.cartRepository.saveCart(cart, cart.assign), {})
}
