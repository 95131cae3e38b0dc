/*
 * Exercises the cart repository against a local StoreBackend. One test creates a cart and checks
 * that the saved cart's count follows the quantities of added and removed items. The other checks
 * that an unknown product is refused with an ApiError and leaves the count at zero. Each
 * repository call returns a flow that is drained with toList, so its work finishes before the
 * stored cart is read.
 */
package app.cache

import app.di.AppComponent
import app.di.testComponent
import backend.StoreBackend
import com.elmerio.models.GenerateCart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CartRepositoryTest {
    private val backend = StoreBackend().start()
    private val component = testComponent(backend)
    private val carts = AppComponent.provideCartRepository(component)
    /**
     * A getter, not a value, so every access reads the cart data store again and each assertion
     * sees the cart as last saved.
     */
    private val stored get() = runBlocking { component.cartDataStore().request().first() }

    @After
    fun stop() = backend.stop()

    @Test
    fun generatedCartTakesItemsAndKeepsTheCount() = runBlocking {
        carts.saveCart(GenerateCart(branchId = 3, currency = "SAR"), true).toList()
        // The saved cart carries cartId 1 from the backend, the assign flag passed to saveCart and
        // a count starting at 0.
        assertEquals(GenerateCart(3, "SAR", cartId = 1, assign = true, count = 0), stored)

        carts.addItem(101, 2, "", null).toList()
        carts.addItem(102, 1, "gift wrap", null).toList()
        // The quantities 2 and 1 add up to a count of 3; removing product 101 takes its 2 away and
        // leaves 1.
        assertEquals(3, stored.count)
        carts.removeItem(101).toList()
        assertEquals(1, stored.count)
    }

    @Test
    fun unknownProductIsRefusedAndTheCountStays() = runBlocking {
        carts.saveCart(GenerateCart(branchId = 3), false).toList()
        val error = runCatching { carts.addItem(999, 1, "", null).toList() }.exceptionOrNull()
        assertEquals("product not found", (error as ApiError).message)
        assertEquals(0, stored.count)
    }
}
