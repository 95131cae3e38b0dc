package app.repository

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DualStoreHolderTest {
    @Test
    fun currencyDefaultsThenSavesAndReadsBack() = runBlocking {
        val store = newTestStore()
        val holder = DualStoreHolder(store)
        assertEquals("SAR", holder.primaryFlow.value)
        assertEquals("SAR", holder.secondaryFlow.value)

        holder.saveCurrencySymbol("$")
        holder.saveCurrencyCode("USD")
        assertEquals("$", holder.primaryFlow.value)
        assertEquals("USD", holder.secondaryFlow.value)

        // A new holder over the same store loads what was saved
        val reloaded = DualStoreHolder(store)
        withTimeout(5000) { reloaded.secondaryFlow.first { it == "USD" } }
        assertEquals("$", reloaded.primaryFlow.value)
    }
}
