/*
 * Seeds two ads directly in the stored preferences and records a page view for ad 2 on the cart
 * page. It then checks through pagesFlow that only the stored ad 2 gained cart in its closeIn
 * list, while ad 1 stayed empty. Ads are matched by id between the recorded model and the stored
 * list.
 */
package app.repository

import app.di.AppComponent
import app.di.store
import app.di.testComponent
import com.elmerio.models.AdModel
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdPageRepositoryTest {
    @Test
    fun closingAnAdRecordsThePageOnTheAdShownThere() = runBlocking {
        val component = testComponent()
        val ads = AppComponent.provideAdPageRepository(component)
        val stored = listOf(AdModel(1, listOf("home"), closeIn = mutableListOf()), AdModel(2, listOf("cart"), closeIn = mutableListOf()))
        component.store.writePreference(DataStoreManager.adsKey, Gson().toJson(stored))

        ads.recordPageView(AdModel(2, listOf("cart"), currentPage = "cart"))

        @Suppress("UNCHECKED_CAST")
        val closed = (ads.pagesFlow().first() as List<AdModel>).map { it.closeIn }
        assertEquals(listOf(emptyList(), listOf("cart")), closed)
    }
}
