/*
 * Records a page against the stored ads: the first ad whose pages contain "all" or the current
 * page gets that page added to closeIn, and the whole list is saved back as json.
 */
package app.repository

import app.flow.LanguageConfig
import kotlinx.coroutines.flow.first
import com.google.gson.Gson
import com.elmerio.models.AdModel

/** Persists the ads list and records the pages an ad was closed on. */
class AdPageRepository(val dataStore: DataStoreManager) {
    val gson = Gson()

    fun pagesFlow() = LanguageConfig(dataStore.observeValue(DataStoreManager.adsKey, ""), this, 4)

    suspend fun recordPageView(page: AdModel) {
        // The first emission is cast to an ArrayList; with no matching ad the list is still
        // written back unchanged.
        val pages = pagesFlow().first() as ArrayList<AdModel>
        pages.firstOrNull { (it.pages != null && it.pages!!.contains("all")) || (it.pages != null && it.pages!!.contains(page.currentPage)) }
            ?.closeIn?.add(page.currentPage)

        dataStore.writePreference(DataStoreManager.adsKey, gson.toJson(pages))
    }
}
