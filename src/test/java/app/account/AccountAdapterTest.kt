/*
 * Robolectric tests of AccountAdapter. Each instance seeds the schema, English words and settings
 * into the store, and gives the adapter three about groups, the schema's languages and currencies,
 * and listeners that append to taps. show renders the adapter in a tall RecyclerView inside a bare
 * activity and polls the main looper until the menus appear. The tests then check shown texts, row
 * view types, or the order of recorded taps.
 */
package app.account

import android.app.Activity
import android.os.Looper
import android.text.style.UnderlineSpan
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.datastore.preferences.core.Preferences
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountViewType.*
import app.di.SettingFlow
import app.di.store
import app.repository.DataStoreManager
import com.elmerio.App
import com.elmerio.R
import com.elmerio.models.StoreAbout
import com.elmerio.models.StoreAbout.ContactType
import com.elmerio.models.User
import com.elmerio.models.appArchitecture.SchemaModel
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.Locale

/**
 * JUnit makes a new instance for each test, so taps, adapter and mona start fresh every time.
 */
@RunWith(RobolectricTestRunner::class)
class AccountAdapterTest {
    /**
     * Requires the Robolectric application to be App, so the test can reach its component.
     */
    private val component = (RuntimeEnvironment.getApplication() as App).component
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val taps = ArrayList<Any>()
    /**
     * The test expects this very object back from the social icon's tap.
     */
    private val instagram = StoreAbout(name = "Instagram", type = ContactType.Instagram, url = "https://instagram.com/elm")
    /**
     * Code "+966" and this number show as "+(966) 500000001" left to right.
     */
    private val mona = User(firstName = "Mona", lastName = "Saleh", phone = User.Phone(number = "500000001", code = "+966"), loyaltyProgramPoints = 120)
    private val adapter = AccountAdapter()

    private fun save(key: Preferences.Key<String>, json: String) = runBlocking { component.store.writePreference(key, json) }
    private fun seed(name: String) = File("stubs/data/$name.json").readText()
    /**
     * Replaces the whole settings entry: settings("{}") stores {"store": {"settings": {}}} and
     * drops every seeded setting.
     */
    private fun settings(json: String) = save(DataStoreManager.settingsModelKey, """{"store": {"settings": $json}}""")

    init {
        // The schema is saved before the adapter reads languages and currencies from it below.
        runBlocking { component.schemaStorage().saveSchema(Gson().fromJson(seed("schema"), SchemaModel::class.java)) }
        save(DataStoreManager.languageWordsModelKey, seed("language-words-en"))
        save(DataStoreManager.settingsModelKey, seed("settings"))
        adapter.apply {
            languageWords = component.languageWords()
            settings = component.settingsManagerProvider.get() as SettingFlow
            // The groups come in order: social links, contact links, then pages. The contact group
            // holds one Email item, and the pages group one item named Privacy.
            aboutItems += listOf(StoreAbout(type = ContactType.SocialLinks, items = arrayListOf(instagram)),
                StoreAbout(type = ContactType.ContactLinks, items = arrayListOf(StoreAbout(type = ContactType.Email))),
                StoreAbout(type = ContactType.Pages, items = arrayListOf(StoreAbout(name = "Privacy"))))
            // first() waits for each flow's first value, so the lists hold the seeded languages
            // and currencies.
            runBlocking { supportItems += component.schemaStorage().languages.first().supported!!; menuItems += component.schemaStorage().currencies.first() }
            // Listeners either record a fixed string or their argument; itemClickListener records
            // path or name plus type, e.g. "contact_us ContactLinks".
            footerClickListener = { taps += "login" }
            discoverClickListener = { taps += "discover" }
            userItemClickListener = { taps += it }
            loyaltyClickListener = { taps += "logout entry" }
            aboutClickListener = { taps += "logout row" }
            itemClickListener = { item, type -> taps += "${item.path ?: item.name} $type" }
            versionClickListener = { taps += it }
            taxClickListener = { taps += it }
            certificateClickListener = { taps += it }
        }
    }

    /**
     * The default locale is JVM-wide; without this reset, the Arabic locale set in one test would
     * leak into the next.
     */
    @After
    fun resetLocale() = Locale.setDefault(Locale.ENGLISH)

    /**
     * Advances the main looper 700 ms, running the tasks that fall due; that is past the 500 and
     * 600 ms windows of onClickSafe and setOnSingleClickListener.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))

    private fun views(view: View = activity.window.decorView): List<View> =
        listOf(view) + ((view as? ViewGroup)?.children?.flatMap { views(it) }?.toList() ?: emptyList())

    /**
     * isShown is false if the view or any ancestor is not visible, so the texts of hidden rows are
     * left out.
     */
    private fun texts() = views().filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /** The list as the Settings tab holds it, once its menus have loaded; its texts. */
    private fun show(loggedIn: Boolean): List<String> {
        save(DataStoreManager.tokenKey, """{"logged": $loggedIn}""")
        adapter.isLoggedIn = loggedIn
        // Each call makes a new RecyclerView over the same adapter, so a test can call show again
        // after changing state.
        val list = RecyclerView(activity).also { it.layoutManager = LinearLayoutManager(activity); it.adapter = adapter }
        // A list 20000 px tall lays out every row at once, so texts further down are found; -1 is
        // MATCH_PARENT.
        activity.setContentView(list, ViewGroup.LayoutParams(-1, 20000))
        // Runs up to 60 rounds of 700 ms looper time plus a 20 ms sleep, idling only while "Rate
        // us" (and, when logged in, "My account") is missing. If they never appear, the texts are
        // returned anyway and the asserts fail.
        repeat(60) { if ("Rate us" !in texts() || (loggedIn && "My account" !in texts())) idle().also { Thread.sleep(20) } }
        return texts()
    }

    /**
     * Clicks the first shown TextView with exactly this text, or its parent when the text view has
     * no listener; throws if no view matches.
     */
    private fun tap(text: String) = views().first { it is TextView && it.isShown && it.text.toString() == text }
        .let { if (it.hasOnClickListeners()) it else it.parent as View }.performClick().also { idle() }

    private fun <T : View> find(id: Int) = activity.findViewById<T>(id)!!

    private fun tap(id: Int) = find<View>(id).performClick().also { idle() }

    @Test
    fun loggedOutTheListOffersLoginGeneralSettingsAndTheAboutBlock() {
        val texts = show(loggedIn = false)
        for (text in listOf("Log in to see your orders and points", "Log in", "General settings", "Language", "Currency", "Contact us", "Pages", "Share the app", "Rate us", "Tax number", "300012345600003", "Version"))
            assertTrue(text, text in texts)
        // Logged out, neither the logout row nor the account menu appears.
        assertFalse("Log out" in texts || "My account" in texts)
    }

    @Test
    fun signedInTheListShowsTheUserCardTheUserMenuAndTheLogoutRow() {
        // A balance of 25.5 with "SAR" is expected as "25.50 SAR", with two decimals.
        adapter.apply { user = mona; balance = 25.5; currencySymbol = "SAR"; hasLoyalty = true; hasWallet = true }
        val texts = show(loggedIn = true)
        for (text in listOf("Mona Saleh", "+(966) 500000001", "Points", "120", "Wallet balance", "25.50 SAR", "My account", "Orders", "Wishlist", "Ratings", "Notifications", "General settings", "Log out"))
            assertTrue(text, text in texts)
        assertFalse("Log in" in texts)
    }

    @Test
    fun tapsHandTheirRowsValuesToTheirListeners() {
        show(loggedIn = true)
        // Seven taps record six entries: "Language" adds nothing of its own, and the "العربية" row
        // then adds "العربية Pages".
        listOf("Orders", "Share the app", "Contact us", "Pages", "Language", "العربية", "Log out").forEach(::tap)
        // Tapping the icon in recycler_view's first child records the instagram object itself.
        find<RecyclerView>(R.id.recycler_view).getChildAt(0).findViewById<View>(R.id.icon)!!.performClick()
        // These five taps record the certificate and badge URLs from the seeded settings, then
        // "logout entry", "loyalty" and "wallet".
        listOf(R.id.tv_tax_number, R.id.iv_saudi_business_center, R.id.logout_view, R.id.tv_loyalty_details, R.id.tv_wallet_details).forEach(::tap)
        assertEquals(listOf<Any>("orders", "share_app Pages", "contact_us ContactLinks", "intro_pages Pages", "العربية Pages", "logout row", instagram,
            "https://store.example/tax-certificate.pdf", "https://eauthenticate.saudibusiness.gov.sa/certificate-details/0000012345",
            "logout entry", "loyalty", "wallet"), taps)

        show(loggedIn = false)
        tap("Log in")
        assertEquals("login", taps.last())
    }

    @Test
    fun loggedOutTheDiscoverCardShowsOnlyWithLoyaltyAndItsTapGoesToItsListener() {
        assertFalse("Loyalty programme" in show(loggedIn = false))
        adapter.hasLoyalty = true
        assertTrue("Discover the programme" in show(loggedIn = false))
        tap("Discover the programme")
        assertEquals(listOf("discover"), taps)
        adapter.showPoints = true
        assertTrue("Exchange points" in show(loggedIn = false))
    }

    @Test
    fun thePhoneReadsLeftToRightOrRightToLeft() {
        adapter.user = mona
        assertTrue("+(966) 500000001" in show(loggedIn = true))
        // With an Arabic default locale, the phone reads "500000001 (966)+"; resetLocale restores
        // English afterwards.
        Locale.setDefault(Locale("ar"))
        assertTrue("500000001 (966)+" in show(loggedIn = true))
    }

    @Test
    fun theCardPromptsForPointsAndShowsTheWalletForAWalletOrABalance() {
        adapter.apply { user = mona; hasLoyalty = true }
        // With loyalty on, 120 points read "Exchange points", and before any balance is assigned
        // the wallet view stays hidden.
        assertTrue("Exchange points" in show(loggedIn = true))
        assertFalse(find<View>(R.id.walletView).isShown)
        // mona is the adapter's user object, so setting its points to 0 shows up at the next show.
        mona.loyaltyProgramPoints = 0
        assertTrue("Earn more points" in show(loggedIn = true))
        // A balance, even a negative one, brings the wallet view in and hides the loyalty details
        // link.
        adapter.balance = -5.0
        show(loggedIn = true)
        assertTrue(find<View>(R.id.walletView).isShown)
        assertFalse(find<View>(R.id.tv_loyalty_details).isShown)
        tap(R.id.walletView)
        tap(R.id.loyalty_container)
        // The wallet and points taps record these two strings, in tap order.
        assertEquals(listOf("redirectToWalletHistory", "redirectToPointsHistory"), taps)
    }

    @Test
    fun theUserMenuLeavesOutTheTabBarsScreensAndRatingWhenItIsOff() {
        // The tab bar's orders and notifications screens drop out of the user menu, and
        // settings("{}") clears every setting, so Ratings goes too.
        save(DataStoreManager.appDataKey, """{"tabBar": {"screens": [{"name": "orders"}, {"name": "notifications"}]}}""")
        settings("{}")
        val texts = show(loggedIn = true)
        assertTrue("Wishlist" in texts)
        assertFalse("Orders" in texts || "Notifications" in texts || "Ratings" in texts)
    }

    @Test
    fun theSettingsMenuOffersOnlyChoicesThereAre() {
        save(DataStoreManager.languagesKey, """{"supported": [{"isoCode": "en", "name": "English"}]}""")
        save(DataStoreManager.currenciesKey, """[{"code": "SAR"}]""")
        // Emptying every about group removes Contact us and Pages; one language and one currency
        // remove Language and Currency.
        adapter.aboutItems.forEach { it.items = arrayListOf() }
        var texts = show(loggedIn = false)
        assertEquals(listOf("General settings", "Share the app", "Rate us"), texts.filter { it in listOf("General settings", "Language", "Currency", "Contact us", "Pages", "Share the app", "Rate us") })
        save(DataStoreManager.currenciesKey, """[{"code": "SAR"}, {"code": "USD"}]""")
        settings("""{"currenciesEnabled": false}""")
        texts = show(loggedIn = false)
        assertFalse("Currency" in texts)
    }

    @Test
    fun rowsFollowTheLoginAndTheThreeAboutGroups() {
        // Maps each view type, used as an ordinal, to AccountViewType; this needs no rendering.
        fun rows() = (0 until adapter.itemCount).map { AccountViewType.entries[adapter.getItemViewType(it)] }
        // Logged out gives five rows. hasLoyalty turns the first HEADER into DISCOVER, and logging
        // in gives LOYALTY_WALLET, SUPPORT, MENU, LOGOUT, ABOUT.
        assertEquals(listOf(LOGIN, HEADER, MENU, HEADER, ABOUT), rows())
        adapter.hasLoyalty = true
        assertEquals(listOf(LOGIN, DISCOVER, MENU, HEADER, ABOUT), rows())
        adapter.isLoggedIn = true
        assertEquals(listOf(LOYALTY_WALLET, SUPPORT, MENU, LOGOUT, ABOUT), rows())
    }

    @Test
    fun aStoreWithTwoAboutGroupsStillListsTheMenusTheLogoutRowAndTheAboutBlock() {
        adapter.aboutItems.removeAt(0)
        val texts = show(loggedIn = true)
        for (text in listOf("My account", "General settings", "Log out", "Version")) assertTrue(text, text in texts)
    }

    @Test
    fun theAboutBlockUnderlinesATaxNumberWithACertificateAndShowsTheBadgeOnlyWithItsId() {
        show(loggedIn = false)
        val number = find<TextView>(R.id.tv_tax_number).text as Spanned
        // The seeded tax number carries one underline, because the seeded settings include a
        // certificate.
        assertEquals(1, number.getSpans(0, number.length, UnderlineSpan::class.java).size)
        // With only a number, the text is plain and not clickable, and the badge is hidden.
        settings("""{"tax": {"number": "300012345600003"}}""")
        show(loggedIn = false)
        assertEquals("300012345600003", find<TextView>(R.id.tv_tax_number).text.toString())
        assertFalse(find<View>(R.id.tv_tax_number).hasOnClickListeners() || find<View>(R.id.iv_saudi_business_center).isShown)
        // With no settings, both the tax number and its label are hidden.
        adapter.settings = null
        show(loggedIn = false)
        assertFalse(find<View>(R.id.tv_tax_number).isShown || find<View>(R.id.tv_tax_number_label).isShown)
    }
}
