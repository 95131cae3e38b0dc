/*
 * Checks the app's start under Robolectric: splash to store with its words, a language choice when
 * the device language is not one the store offers, the currency picked from settings, the
 * notifications permission panel, a toast when the backend is down, links that open a product, and
 * the cart made at start. Tests drive MainActivity through ScreenTest's controller, wait with
 * runUntil, and read results from the screen, dialogs, toasts and the preference store. Tests that
 * change the JVM's default locale have it restored after each test.
 */
package com.elmerio.features.mainActivity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.di.store
import app.repository.DataStoreManager
import com.elmerio.R
import com.elmerio.features.hostStoreFragment.HostStoreFragment
import com.elmerio.features.splash.SplashFragment
import com.elmerio.features.store.productDetails.ProductDetailsFragment
import com.elmerio.models.GenerateCart
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.ScreenTest
import java.io.File
import java.nio.file.Files
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AppStartTest : ScreenTest() {
    /**
     * Read when the test instance is built, before a test changes the locale, so it holds the
     * locale in force at the start of that test.
     */
    private val deviceLocale = Locale.getDefault()

    /**
     * Locale.setDefault is JVM-wide, so without this a test's locale would carry into the tests
     * after it.
     */
    @After
    fun restoreLocale() = Locale.setDefault(deviceLocale)

    /**
     * Starts the activity and waits for the title to have text; the cast throws ClassCastException
     * if another screen is showing.
     */
    private fun launchToStore(): HostStoreFragment {
        controller.setup()
        runUntil { (screen()?.view?.findViewById<TextView>(R.id.tv_title)?.text ?: "") != "" }
        return screen() as HostStoreFragment
    }

    /**
     * Titles of the bottom navigation items in menu order.
     */
    private fun tabTitles(host: HostStoreFragment) =
        host.requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.menu.let { menu -> (0 until menu.size()).map { menu.getItem(it).title.toString() } }

    @Test
    fun firstLaunchGoesFromTheSplashToTheStoreWithItsWords() {
        val host = launchToStore()
        assertEquals(listOf("Home", "Categories", "Cart", "Settings"), tabTitles(host))
        assertEquals("Home", host.requireView().findViewById<TextView>(R.id.tv_title)!!.text.toString())
    }

    @Test
    fun firstLaunchWithAnotherDeviceLanguageOffersTheStoresLanguages() {
        // French is neither of the two languages the dialog lists, so the app asks which to use.
        Locale.setDefault(Locale.FRENCH)
        controller.setup()
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val languages = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals(listOf("English", "العربية"), (0 until languages.count).map { languages.getItemAtPosition(it).toString() })

        // Position 1 is the second entry, the Arabic one.
        languages.performItemClick(null, 1, 1)
        runUntil { screen() is HostStoreFragment && (screen()!!.view?.findViewById<TextView>(R.id.tv_title)?.text ?: "") != "" }
        // The tab titles come out in Arabic, so the choice is applied on the way to the store.
        assertEquals(listOf("الرئيسية", "الأقسام", "السلة", "الإعدادات"), tabTitles(screen() as HostStoreFragment))
    }

    /** Starts again with the store's settings listing [currencies] and [savedCode] stored; the chosen symbol and code. */
    private fun currencyAfterStart(currencies: String, savedCode: String?): Pair<String, String> {
        // A fresh temp directory leaves the shared data directory untouched; only settings.json
        // differs from the base fixtures.
        val data = Files.createTempDirectory("data").toFile()
        File("stubs/data").copyRecursively(data)
        File(data, "settings.json").writeText("""{"currencies": $currencies, "store": {"name": "Elm Corner"}}""")
        // The running backend is stopped before the new directory is served.
        backend.stop()
        serve(data)
        runBlocking {
            component.store.writePreference(DataStoreManager.isFirstTimeKey, false)
            // With a null savedCode the key stays unset.
            savedCode?.let { component.store.writePreference(DataStoreManager.currentCurrencyKey, it) }
        }
        launchToStore()
        // Symbol first, code second, each defaulting to the empty string if unset.
        return runBlocking {
            component.store.observeValue(DataStoreManager.currentSymbolKey, "").first() to
                component.store.observeValue(DataStoreManager.currentCurrencyKey, "").first()
        }
    }

    /**
     * Order matters: KWD comes first and EUR is the only match for a saved EUR.
     */
    private val three = """[{"code": "KWD", "symbol": "KD"}, {"code": "USD", "symbol": "$"}, {"code": "EUR", "symbol": "€"}]"""

    @Test
    fun noCurrencyGivesTheDefault() = assertEquals("SAR" to "SAR", currencyAfterStart("[]", null))

    @Test
    fun oneCurrencyGivesItsSymbolAndKeepsTheSavedCode() =
        assertEquals("KD" to "SAR", currencyAfterStart("""[{"code": "KWD", "symbol": "KD"}]""", null))

    @Test
    fun severalCurrenciesTakeTheSavedCodesSymbol() = assertEquals("€" to "EUR", currencyAfterStart(three, "EUR"))

    @Test
    fun severalCurrenciesWithoutAMatchTakeTheFirst() = assertEquals("KD" to "SAR", currencyAfterStart(three, null))

    /**
     * The last request answered, compared by identity, because lastRequestedPermission keeps
     * returning the same request after it is answered.
     */
    private var answered: Any? = null

    /** Waits for the app to ask for a permission, then answers as the user would. */
    private fun answerPermissionRequest(denied: Boolean) {
        val pending = { shadowOf(controller.get()).lastRequestedPermission }
        // Stops waiting once the store is shown, when no further request will come, or when a
        // request not yet answered appears.
        runUntil { screen() is HostStoreFragment || pending().let { it != null && it !== answered } }
        val request = pending() ?: return
        if (request === answered) return
        answered = request
        val answer = if (denied) PackageManager.PERMISSION_DENIED else PackageManager.PERMISSION_GRANTED
        // Every permission in the request gets the same answer, in the order requested.
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { answer })
    }

    @Test
    fun withoutTheNotificationsPermissionThePanelExplainsItOnceThenTheStoreOpens() {
        // Denied for the whole application, so permission checks report it as not granted.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        controller.setup()
        // Null until the splash and its binding exist.
        val panel = { (screen() as? SplashFragment)?.binding?.permission }
        answerPermissionRequest(denied = true)
        runUntil { panel()?.root?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, panel()!!.root.visibility)

        panel()!!.btnRequestPermission.performClick()
        // The button can lead to further requests; up to three more are denied while the store is
        // not yet showing.
        repeat(3) { if (screen() !is HostStoreFragment) answerPermissionRequest(denied = true) }
        runUntil { screen() is HostStoreFragment }
        assertTrue(screen() is HostStoreFragment)
    }

    @Test
    fun backendDownAtStartShowsTheErrorAndStaysOnTheSplash() {
        // Stopped before setup so the calls made at start fail.
        backend.stop()
        controller.setup()
        runUntil { ShadowToast.shownToastCount() > 0 }
        assertNotNull(ShadowToast.getTextOfLatestToast())
        assertTrue(screen() is SplashFragment)
    }

    /** Starts with [link] as Android does when a user opens it: the activity its manifest filter names. */
    private fun startWithLink(link: String) {
        // ACTION_VIEW with the BROWSABLE category mirrors a link opened from a browser.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // Fails the test if the manifest's filters do not route this link to MainActivity.
        assertEquals(MainActivity::class.java.name, RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        // Replaces the controller without starting it; callers run setup themselves.
        controller = Robolectric.buildActivity(MainActivity::class.java, intent)
    }

    @Test
    fun aLinkToAProductOpensItsScreen() {
        startWithLink("https://store.example/product/green-tea-100g")
        controller.setup()
        runUntil { screen() is ProductDetailsFragment }
        // The link's slug leads to the product with id 102, passed in the product_id argument.
        assertEquals(102L, (screen() as ProductDetailsFragment).requireArguments().getLong("product_id"))
    }

    @Test
    fun aLinkTheBackendDoesNotKnowLeavesTheStoreShowing() {
        startWithLink("https://store.example/product/no-such-product")
        launchToStore()
        // Gives the app time to leave the store; the assertion then requires the store to still be
        // showing.
        runUntil { screen() !is HostStoreFragment }
        assertTrue(screen() is HostStoreFragment)
    }

    @Test
    fun theCartIsGeneratedAtTheStartAndItsIdStored() {
        launchToStore()
        val stored = { runBlocking { component.cartDataStore().request().first() } }
        // Polls until a non-zero cart id is stored.
        runUntil { stored().cartId != 0L }
        assertEquals(GenerateCart(currency = "SAR", cartId = 1), stored())
    }
}
