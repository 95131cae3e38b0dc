/*
 * Loads notifications one page at a time and fetches the product a notification names. page counts
 * the pages already loaded, and pages holds the total from the last answer. loadMore asks for page
 * + 1 only while no request is running and pages remain. fetchNotifications resets the counters to
 * start over.
 */
package com.elmerio.features.store.notifications

import L3.U0_2
import androidx.lifecycle.viewModelScope
import app.cache.AnalyticsRepository
import app.cache.StoreDataRepository
import app.store.lambdas.ViewModelCallback
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.responseHandler.ApplicationError
import com.elmerio.models.ProductDetailsResponseModel
import com.google.gson.Gson
import kotlinx.coroutines.launch

/** The customer's notifications, page by page (each page goes to the screen as a PageType), and the product one names. */
class NotificationsViewModel(
    val storeDataRepository: StoreDataRepository,
    val analyticsRepository: AnalyticsRepository,
) : BaseViewModel() {
    private var page = 0
    /**
     * Starts at 1 so the first loadMore is allowed before any total is known.
     */
    private var pages = 1
    private var loading = false

    /** The first page again. */
    fun fetchNotifications() {
        page = 0
        pages = 1
        loading = false
        loadMore()
    }

    fun loadMore() {
        // With page = 2 and pages = 2, nothing more is fetched. After a failure pages is 0, so
        // scrolling stops asking until fetchNotifications resets it.
        if (loading || page >= pages) return
        loading = true
        viewModelScope.launch {
            runCatching { storeDataRepository.getNotifications(page + 1) }
                .onSuccess { (list, total) -> page++; pages = total; ViewModelCallback(this@NotificationsViewModel, 0)(U0_2(list, page, null, null)) }
                .onFailure { pages = 0; sendAction(ApplicationError(it.message)) }
            // Cleared after either success or failure, inside the coroutine, so the next loadMore
            // can run.
            loading = false
        }
    }

    fun openProduct(id: Long) = viewModelScope.launch {
        // The fetched text is parsed with Gson into ProductDetailsResponseModel, and the result
        // goes to the callback with code 1.
        runCatching { Gson().fromJson(storeDataRepository.productsService.fetch(id), ProductDetailsResponseModel::class.java) }
            .onSuccess(ViewModelCallback(this@NotificationsViewModel, 1)).onFailure { sendAction(ApplicationError(it.message)) }
    }
}
