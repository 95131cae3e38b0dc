/*
 * Checks the currency symbol and code held by the dual store holder. Both start as SAR, change at
 * once when saved, and are loaded from the same store by a second holder taken from the same
 * component.
 */
package app.repository

import app.di.testComponent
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
        val component = testComponent()
        val holder = component.dualStoreHolder()
        assertEquals("SAR", holder.currencySymbolFlow.value)
        assertEquals("SAR", holder.currencyCodeFlow.value)

        holder.saveCurrencySymbol("$")
        holder.saveCurrencyCode("USD")
        assertEquals("$", holder.currencySymbolFlow.value)
        assertEquals("USD", holder.currencyCodeFlow.value)

        // A new holder over the same store loads what was saved
        val reloaded = component.dualStoreHolder()
        // The new holder fills its flows asynchronously, so the test waits up to 5000 ms for the
        // saved code before reading the symbol.
        withTimeout(5000) { reloaded.currencyCodeFlow.first { it == "USD" } }
        assertEquals("$", reloaded.currencySymbolFlow.value)
    }
}
