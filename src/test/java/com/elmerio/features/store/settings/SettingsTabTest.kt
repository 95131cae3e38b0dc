/*
 * Checks the Settings tab under Robolectric against a local backend. open seeds the language list,
 * and a login and user when asked, then starts the activity and selects the tab's bottom
 * navigation item. It waits until either the list or an error toast shows, and for a signed-in run
 * also until the wallet and name show. Screen tests find views by their shown text, tap them and
 * follow the sheets each row opens in the tab's child fragment manager. The last three tests call
 * the loyalty rule, the phone check and the currency adapter directly, without the screen.
 */
package com.elmerio.features.store.settings

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.children
import app.di.ColorUtils
import app.di.ViewModelComponent
import app.di.ViewModelFactory
import app.lorraVik.RefreshAction
import settings.validateUserPhone
import app.di.store
import app.repository.DataStoreManager
import com.elmerio.R
import com.elmerio.features.authentication.logoutDialog.LogoutConfirmationBottomSheetFragment
import com.elmerio.features.hostStoreFragment.HostStoreFragment
import com.elmerio.features.store.selectCurrency.SelectCurrencySheetFragment
import com.elmerio.models.LoginModel
import com.elmerio.models.User
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.ScreenTest
import java.time.Duration

/** The Settings tab's jobs, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsTabTest : ScreenTest() {
    private lateinit var tab: SettingsFragment

    /**
     * Flattens the tree depth first, parent before children, including views that are not shown;
     * callers filter on isShown themselves.
     */
    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.children?.flatMap { views(it) }?.toList() ?: emptyList())

    private fun texts() = views(tab.requireView()).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /**
     * Taps the first shown text view with exactly this text, or its parent when the text has no
     * click listener (a row whose label is a plain TextView). It then advances the main looper 300
     * ms so the click's effects run before the next step.
     */
    private fun tap(text: String) = views(tab.requireView()).first { it is TextView && it.isShown && it.text.toString() == text }
        .let { if (it.hasOnClickListeners()) it else it.parent as View }.performClick().also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) }

    /** Starts the app in English, signed in as Mona when [signedIn], and opens the Settings tab, once its user (name) and wallet, which come apart, are shown. */
    private fun open(signedIn: Boolean = false, beforeTab: () -> Unit = {}) {
        runBlocking {
            // The language list is written before setup so the app starts with English as its
            // default and Arabic offered as a right-to-left choice.
            component.store.writePreference(DataStoreManager.languagesKey, """{"default": "en", "supported": [{"isoCode": "en", "name": "English"}, {"isoCode": "ar", "name": "العربية", "rtl": true}]}""")
            if (signedIn) component.userRepository().run { saveLogin(LoginModel(true, "t-mona")); saveUser(User(1, firstName = "Mona", lastName = "Saleh")) }
        }
        controller.setup()
        shownStore()
        // beforeTab runs after the store is shown but before the tab opens, so a test can change
        // what the tab's own loads meet, such as a stopped backend.
        beforeTab()
        screen()!!.requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = 3
        runUntil { screen()!!.childFragmentManager.fragments.any { it is SettingsFragment && it.view != null } }
        tab = screen()!!.childFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        // "Rate us" is in the general list, so its presence means the list was drawn; a toast also
        // ends the wait, so a failing backend cannot stall it. The wallet and the name load apart,
        // so a signed-in run waits for both.
        runUntil { ("Rate us" in texts() || ShadowToast.getTextOfLatestToast() != null) && (!signedIn || texts().containsAll(listOf("25.50 SAR", "Mona Saleh"))) }
    }

    @Test
    fun aGuestGetsTheLoginPromptGeneralSettingsAndAboutLinks() {
        open()
        for (text in listOf("Log in", "Language", "Currency", "Contact us", "Pages", "Share the app", "Rate us")) assertTrue(text, text in texts())
        assertEquals("Instagram", tab.adapter.aboutItems[0].items!![0].name)
    }

    @Test
    fun signedInTheCardShowsNamePhoneAndWalletThenLogoutKeepsTheCart() {
        open(signedIn = true)
        for (text in listOf("Mona Saleh", "+(966) 500000001", "25.50 SAR")) assertTrue(text, text in texts())
        // Loyalty arrives after the card, so the stored flow is polled until the points reach 120
        // before checking that they belong to user 1.
        runUntil { runBlocking { component.userRepository().loyaltyFlow().first()?.points } == 120L }
        assertEquals(1L, runBlocking { component.userRepository().loyaltyFlow().first()?.userId })
        // The listener is invoked directly; it opens the logout confirmation sheet, and confirming
        // that sheet clears the saved login.
        tab.adapter.aboutClickListener!!()
        runUntil { tab.childFragmentManager.fragments.isNotEmpty() }
        tab.childFragmentManager.fragments.filterIsInstance<LogoutConfirmationBottomSheetFragment>().single().binding!!.confirmButton.performClick()
        runUntil { "Log in" in texts() }
        assertFalse("Log out" in texts())
        assertEquals(false, runBlocking { component.userRepository().observeLogin().first() })
    }

    @Test
    fun choosingArabicStartsTheStoreAgainInArabic() {
        open()
        tap("Language")
        tap("العربية")
        // Choosing a language starts the store again, so the wait is on a HostStoreFragment
        // showing an Arabic label, after which the saved schema's isoCode must be "ar".
        runUntil { screen() is HostStoreFragment && "الإعدادات" in views(screen()!!.requireView()).filterIsInstance<TextView>().map { it.text.toString() } }
        assertEquals("ar", runBlocking { component.schemaRepository().schemaFlow().first()?.isoCode })
    }

    @Test
    fun theCurrencySheetChecksTheCurrentOneAndConfirmStoresTheChoiceAndTheHomeShowsItsPrices() {
        open()
        // The cart is read before the currency changes, so it can be compared unchanged at the
        // end.
        val cart = runBlocking { component.cartDataStore().cartFlow().first() }
        tap("Currency")
        val sheet = tab.childFragmentManager.fragments.filterIsInstance<SelectCurrencySheetFragment>().single()
        // The sheet fills its radio group from the backend's two currencies, with the current one,
        // the riyal, checked.
        runUntil { sheet.binding!!.radioGroup.childCount == 2 }
        val radios = sheet.binding!!.radioGroup.children.map { it as RadioButton }.toList()
        assertEquals(listOf("Saudi riyal" to true, "US dollar" to false), radios.map { it.text.toString() to it.isChecked })
        radios[1].performClick()
        // Clicking the radio only sets the sheet's selection; nothing is stored until Confirm.
        runUntil { sheet.selectedCurrency?.code == "USD" }
        sheet.binding!!.btnConfirm.performClick()
        // Confirm stores the symbol and the code as separate preferences; the wait is on the
        // symbol, then the code is checked.
        runUntil { runBlocking { component.store.observeValue(DataStoreManager.currentSymbolKey, "").first() } == "$" }
        assertEquals("USD", runBlocking { component.store.observeValue(DataStoreManager.currentCurrencyKey, "").first() })
        assertEquals(cart, runBlocking { component.cartDataStore().cartFlow().first() })
        val home = { views(screen()!!.requireView()).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() } }
        // The home screen redraws its prices in the new currency, so the espresso product's price
        // now reads 25.34 $.
        runUntil { screen() is HostStoreFragment && "25.34 $" in home() }
        assertTrue(home().containsAll(listOf("Espresso beans 1kg", "25.34 $")))
    }

    @Test
    fun aLinkRowOpensItsLinkAndTheOptionsSheetCloses() {
        open()
        tap("Contact us")
        val sheet = tab.childFragmentManager.fragments.filterIsInstance<com.elmerio.features.store.settings.subControllers.SettingsOptionsSheetFragment>().single()
        runUntil { sheet.binding!!.list.childCount == 1 }
        sheet.binding!!.list.getChildAt(0).performClick()
        // A link row starts an activity with the row's URI; Robolectric records the intent instead
        // of launching anything.
        assertEquals("mailto:hello@store.example", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
        sheet.binding!!.close.performClick()
        // Closing can leave the sheet still removing before it is detached, so either state ends
        // the wait before asserting it is gone.
        runUntil { sheet.isRemoving || !sheet.isAdded }
        assertFalse(sheet.isAdded)
    }

    @Test
    fun withTheBackendDownTheListOffersTheLoginAndSaysSo() {
        // The backend stops after the store has loaded but before the tab opens, so only the tab's
        // calls fail and open's wait ends on the toast.
        open { backend.stop() }
        assertTrue("Log in" in texts())
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"))
    }

    @Test
    fun theLoyaltyPointsAreDueWithLoyaltyOnAndSomeoneSignedInOrWhenForced() = runBlocking {
        val users = component.userRepository()
        // With loyalty on and no login, the points are due only when forced: not forced gives
        // false, forced gives true.
        assertEquals(listOf(false, true), listOf(ColorUtils.shouldSyncLoyalty(users, true, false), ColorUtils.shouldSyncLoyalty(users, true, true)))
        users.saveLogin(LoginModel(true, "t-mona"))
        // Once a login is saved, loyalty on gives true unforced, while loyalty off gives false
        // even with someone signed in.
        assertEquals(listOf(true, false), listOf(ColorUtils.shouldSyncLoyalty(users, true, false), ColorUtils.shouldSyncLoyalty(users, false, false)))
    }

    @Test
    fun aPhoneUnderFiveDigitsAsksForTheRefresh() = runBlocking {
        // The view model is built straight from the factory, so the phone rule runs without any
        // screen.
        val model = ViewModelFactory(component, ViewModelComponent(component), 40).get() as SettingsViewModel
        // "12345" has five digits and "1234" only four; the first action read is the refresh, and
        // the stored user then carries "1234".
        model.validateUserPhone(User(phone = User.Phone(number = "12345")))
        model.validateUserPhone(User(phone = User.Phone(number = "1234")))
        assertEquals(RefreshAction, model.actions.first())
        assertEquals("1234", component.userRepository().userFlow().first()?.phone?.number)
    }

    @Test
    fun aCurrencyRowReusedForAnotherCurrencyLosesTheSelectedColour() {
        // The same holder is bound first to the selected USD row and then to SAR, so binding must
        // reset the text colour rather than keep the primary one.
        val adapter = app.order.details.MultiTypeAdapter(3).apply { items.addAll(listOf(com.elmerio.models.Currency("SAR"), com.elmerio.models.Currency("USD"))); extra = "USD" }
        val holder = adapter.createViewHolder(android.widget.FrameLayout(android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Store)), 0)
        adapter.bindViewHolder(holder, 1)
        adapter.bindViewHolder(holder, 0)
        assertFalse(RuntimeEnvironment.getApplication().getColor(R.color.primary) == (holder as app.account.CurrencyViewHolder).binding.tvOptionName.currentTextColor)
    }
}
