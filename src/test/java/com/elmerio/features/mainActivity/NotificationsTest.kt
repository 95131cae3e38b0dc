/*
 * Opens the notifications screen as a signed-in customer or as a guest and checks paging, the
 * empty state, pull-to-refresh and opening a product from a row. open stores the login as the
 * token preference before the app starts, navigates from the shown store, and waits for the view
 * and, when signed in, for at least one item.
 */
package com.elmerio.features.mainActivity

import android.view.View
import app.di.store
import app.repository.DataStoreManager
import app.store.lambdas.RefreshingCoroutine
import com.elmerio.R
import com.elmerio.features.store.notifications.NotificationsFragment
import com.elmerio.features.store.productDetails.ProductDetailsFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ScreenTest
import java.io.File

/** The signed-in customer's notifications against the stand-in's seed (12, over two pages). */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest : ScreenTest(copied = true) {
    private val store = component.store

    init { chooseEnglish() }

    private fun open(login: String?): NotificationsFragment {
        // A guest is stored as an empty token, not as a missing preference.
        runBlocking { store.writePreference(DataStoreManager.tokenKey, login ?: "") }
        controller.setup()
        shownStore().navigate(R.id.notificationsFragment)
        // A guest's wait ends once the view exists, since no items are expected.
        runUntil { (screen() as? NotificationsFragment)?.let { it.view != null && (login == null || it.items.isNotEmpty()) } == true }
        return screen() as NotificationsFragment
    }

    private val mona = """{"logged": true, "token": "t-mona"}"""

    @Test
    fun theCustomersNotificationsLoadPageByPage() {
        val screen = open(mona)
        assertEquals(10, screen.items.size)
        // Scrolling to the tenth row, the last one loaded, asks for the next page and brings the
        // list to 12.
        screen.binding!!.rvNotifications.scrollToPosition(9)
        runUntil { screen.items.size == 12 }
        assertEquals("News 12", screen.items.last().title)
    }

    @Test
    fun aGuestFetchesNone() {
        val screen = open(null)
        assertTrue(screen.items.isEmpty() && screen.binding!!.emptyView.visibility == View.VISIBLE)
    }

    @Test
    fun pullToRefreshLoadsTheNewOnes() {
        val screen = open(mona)
        File(data, "notifications.json").writeText("""[{"id": 13, "userId": 1, "title": "Fresh"}]""")
        // The refresh action is called directly in place of a swipe gesture; the list must be
        // replaced by the single new item and the spinner stopped.
        runBlocking { RefreshingCoroutine(screen, screen.binding!!)(this) }
        runUntil { screen.items.size == 1 }
        assertEquals("Fresh", screen.items.single().title)
        assertTrue(!screen.binding!!.swipeRefreshLayout.isRefreshing)
    }

    @Test
    fun aProductNotificationOpensTheProduct() {
        val list = open(mona).binding!!.rvNotifications
        runUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        runUntil { screen() is ProductDetailsFragment }
        assertEquals(101L, screen()!!.requireArguments().getLong("product_id"))
    }
}
