package com.elmerio.features.store.orders

import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.di.AppConfig
import app.di.store
import app.repository.DataStoreManager
import backend.StoreBackend
import com.elmerio.App
import com.elmerio.R
import com.elmerio.features.hostStoreFragment.HostStoreFragment
import com.elmerio.features.mainActivity.MainActivity
import com.elmerio.features.store.orderDetails.OrderDetailsFragment
import com.elmerio.features.store.ratingDetails.RatingDetailsFragment
import com.elmerio.models.LoginModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The orders list, an order's details and its rating, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrdersTest {
    private val component = (RuntimeEnvironment.getApplication() as App).component
    private val backend = StoreBackend().start()
    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    @After
    fun stop() = backend.stop()

    private fun runUntil(done: () -> Boolean) {
        repeat(300) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    private fun host() = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

    private fun open(signedIn: Boolean, id: Int, args: Pair<String, Any>? = null) {
        AppConfig.BASE_URL = backend.url
        runBlocking {
            component.store.writePreference(DataStoreManager.languagesKey, """{"default": "en", "supported": [{"isoCode": "en"}]}""")
            if (signedIn) component.userRepository().saveLogin(LoginModel(true, "t-mona", "r"))
        }
        controller.setup()
        runUntil { host() is HostStoreFragment }
        NavHostFragment.findNavController(host()!!).navigate(id, args?.let { bundleOf(it) })
    }

    private fun texts() = generateSequence(listOf(host()!!.requireView())) { views ->
        views.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null }
    }.flatten().filterIsInstance<TextView>().map { it.text.toString() }.toList()

    @Test
    fun ordersListTheSeedUsersOrders() {
        open(true, R.id.ordersFragment)
        runUntil { "5002" in texts().joinToString() }
        assertTrue("5001" in texts())
    }

    @Test
    fun ordersSignedOutShowsTheError() {
        open(false, R.id.ordersFragment)
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("unauthenticated", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun orderDetailsShowProductsReservationAndRatingRow() {
        open(true, R.id.orderDetailsFragment, "order_id" to 5001L)
        runUntil { "Rate your order" in texts() }
        assertTrue(texts().containsAll(listOf("Tasting session 2026-11-10 18:00", "Grind: Fine", "Details", "Download")))
        (host() as OrderDetailsFragment).binding!!.rvRating.getChildAt(0).performClick()
        runUntil { host() is RatingDetailsFragment }
        assertTrue(host() is RatingDetailsFragment)
    }
}
