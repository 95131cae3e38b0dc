package app.repository

import app.flow.LanguageConfig
import kotlinx.coroutines.flow.first
import com.google.gson.Gson
import kotlinx.coroutines.flow.map
import com.elmerio.models.GenerateCart

/** Generated cart identifier and cart count. */
class CartRepository(val dataStore: DataStoreManager) {
    val gson = Gson()

    fun cartFlow() = LanguageConfig(dataStore.observeValue(DataStoreManager.cartKey, ""), this, 6).map { it as GenerateCart? }

    fun cartStream(): CartCountFlow = CartCountFlow(cartFlow(), 1)

    /** The stored cart as the backend's cart calls take it; a new one while none is stored. */
    fun request() = cartFlow().map { it ?: GenerateCart() }

    suspend fun clearCart() {
        dataStore.writePreference(DataStoreManager.cartKey, "")
    }

    suspend fun saveCart(cart: GenerateCart) {
        dataStore.writePreference(DataStoreManager.cartKey, gson.toJson(cart))
    }

    /** Stores the [cartId] and marks the cart as assigned. */
    suspend fun assignCartId(cartId: Long) {
        // With no stored cart, a new GenerateCart is created so the id is still persisted.
        val cart = cartFlow().first() ?: GenerateCart()
        cart.cartId = cartId
        cart.assign = true
        saveCart(cart)
    }

    suspend fun updateCartCount(newCount: Int?, increase: Boolean) {
        val cart = cartFlow().first() ?: GenerateCart()
        // An explicit newCount wins; otherwise the stored count moves by one, so 3 becomes 4 when
        // increasing or 2 when decreasing.
        cart.count = newCount ?: if (increase) cart.count + 1 else cart.count - 1
        saveCart(cart)
    }

    fun getCartId() = request().map { it.cartId }
}
