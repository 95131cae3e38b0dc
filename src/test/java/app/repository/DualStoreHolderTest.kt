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
        assertEquals("SAR", holder.primaryFlow.value)
        assertEquals("SAR", holder.secondaryFlow.value)

        holder.saveCurrencySymbol("$")
        holder.saveCurrencyCode("USD")
        assertEquals("$", holder.primaryFlow.value)
        assertEquals("USD", holder.secondaryFlow.value)

        // A new holder over the same store loads what was saved
        val reloaded = component.dualStoreHolder()
        withTimeout(5000) { reloaded.secondaryFlow.first { it == "USD" } }
        assertEquals("$", reloaded.primaryFlow.value)
    }
}
