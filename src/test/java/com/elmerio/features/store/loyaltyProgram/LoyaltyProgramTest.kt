/*
 * Runs the loyalty program flows in a Robolectric app against served data. It covers a guest
 * reaching the program from the Settings tab and being sent to the login sheet, a signed-in load
 * and share, a prize's products and brands, point exchanges, and a failing call. `open` seeds the
 * preferences, and optionally a login, before `controller.setup()`, then switches to the Settings
 * tab or navigates to a destination. `views`, `texts` and `tap` find things by their visible text
 * rather than by id, and `points` reads the saved user's points.
 */
package com.elmerio.features.store.loyaltyProgram

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import app.di.store
import app.repository.DataStoreManager
import com.elmerio.R
import com.elmerio.bases.BaseFragment
import com.elmerio.features.authentication.hostLoginSheet.HostLoginSheetFragment
import com.elmerio.features.hostStoreFragment.HostStoreFragment
import com.elmerio.features.store.settings.SettingsFragment
import com.elmerio.models.LoginModel
import com.elmerio.models.LoyaltyProgram
import com.elmerio.models.User
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.ScreenTest

/** The loyalty program's jobs, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyProgramTest : ScreenTest() {
    /**
     * Depth-first, with each parent before its children. It covers the whole tree, including views
     * that are hidden or gone.
     */
    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.children?.flatMap { views(it) }?.toList() ?: emptyList())

    private fun texts(f: Fragment) = views(f.requireView()).filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * Climbs from the first TextView with exactly this text to the nearest view, itself included,
     * that has a click listener, since a label often sits inside a clickable row. Throws if no
     * such view exists.
     */
    private fun tap(f: Fragment, text: String) = generateSequence(views(f.requireView()).first { it is TextView && it.text.toString() == text }) { it.parent as? View }
        .first { it.hasOnClickListeners() }.performClick()

    /**
     * Blocks on the first value of the user flow. The result is null when no user is saved or the
     * user has no points.
     */
    private fun points() = runBlocking { component.userRepository().userFlow().first()?.loyaltyProgramPoints }

    /** Starts the app, signed in as Mona when [signedIn], and opens [screen] with [args] (none: the Settings tab). */
    private fun <T : Fragment> open(signedIn: Boolean, screen: Int = 0, args: android.os.Bundle? = null): T {
        // The language preference and the login are written before `setup()`, so the app finds
        // them when it starts.
        runBlocking {
            // A single supported language is declared, with English as the default.
            component.store.writePreference(DataStoreManager.languagesKey, """{"default": "en", "supported": [{"isoCode": "en", "name": "English"}]}""")
            if (signedIn) component.userRepository().run { saveLogin(LoginModel(true, "t-mona")); saveUser(User(1, firstName = "Mona")) }
        }
        controller.setup()
        shownStore()
        // With `screen` 0, the Settings tab is reached by setting the bottom navigation's selected
        // item. Otherwise the current screen navigates to the destination id with `args`.
        if (screen == 0) screen()!!.requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = 3
        else (screen() as BaseFragment<*, *>).navigate(screen, args)
        // The lookup is re-run on each check. The Settings tab is looked up among the host's child
        // fragments, and a navigated screen is the last fragment in the host's own manager.
        val shown = { if (screen == 0) screen()!!.childFragmentManager.fragments.filterIsInstance<SettingsFragment>().single() else screen()!!.parentFragmentManager.fragments.last() }
        // The `as T` below is unchecked, so a wrong type argument only fails where the caller uses
        // the result.
        runUntil { shown() !is HostStoreFragment && shown().view != null }
        @Suppress("UNCHECKED_CAST")
        return shown() as T
    }

    @Test
    fun aGuestSeesTheProgramFromTheDiscoverCardAndItsButtonsOpenTheLogin() {
        val tab = open<SettingsFragment>(false)
        // The card's text only appears after its data has loaded.
        runUntil { "Discover the programme" in texts(tab) }
        tap(tab, "Discover the programme")
        runUntil { "Free shipping · 100 points" in texts(screen()!!) }
        val program = screen() as LoyaltyProgramFragment
        assertTrue("Share the store +20" in texts(program))
        for (button in listOf("Prizes", "Exchange points", "Share")) {
            tap(program, button)
            // Each button must open exactly one child fragment, the login sheet. The sheet is
            // dismissed and the list awaited empty, so the next button starts from none.
            runUntil { program.childFragmentManager.fragments.size == 1 }
            assertTrue(button, program.childFragmentManager.fragments.single() is HostLoginSheetFragment)
            (program.childFragmentManager.fragments.single() as HostLoginSheetFragment).dismiss()
            runUntil { program.childFragmentManager.fragments.isEmpty() }
        }
    }

    @Test
    fun signedInTheLoadStoresThePointsOnTheUserAndShareSendsTheStoreUrl() {
        val program = open<LoyaltyProgramFragment>(true, R.id.loyaltyProgramFragment)
        runUntil { "300" in texts(program) }
        // The 300 points shown on screen must also have been saved on the stored user.
        assertEquals(300L, points())
        tap(program, "Share")
        // Sharing starts a chooser; the intent carrying the text is wrapped in its `EXTRA_INTENT`.
        runUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val share = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://store.example/invite/elmerio", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun signedInTheUserCardShowsTheCustomersPointsAndOpensTheProgram() {
        val tab = open<SettingsFragment>(true)
        // The card's points open the program once the wallet beside them is loaded.
        runUntil { texts(tab).containsAll(listOf("300", "25.5 SAR")) }
        assertTrue("300" in texts(tab))
        // The "Points" label sits inside the card's clickable view, which `tap` climbs to.
        tap(tab, "Points")
        runUntil { screen() is LoyaltyProgramFragment }
        assertTrue(screen() is LoyaltyProgramFragment)
    }

    @Test
    fun aPrizeShowsItsProductsAndBrandsWithExcluded() {
        // `excluded = true` is what brings the "All except these" label.
        val prize = LoyaltyProgram.Prize(2, productIds = arrayListOf(109), brandIds = arrayListOf(3), excluded = true)
        val details = open<Fragment>(false, R.id.loyaltyPrizeDetailsFragment, bundleOf("prize" to prize))
        runUntil { "Espresso capsules x10" in texts(details) }
        assertTrue("All except these" in texts(details))
        // Selecting the second tab switches the list from the prize's products to its brands.
        views(details.requireView()).filterIsInstance<TabLayout>().single().run { selectTab(getTabAt(1)) }
        runUntil { "Capsula" in texts(details) }
    }

    @Test
    fun anExchangeShowsItsMessageAndReloadsAndIsRefusedWhenPointsAreShort() {
        val sheet = open<Fragment>(true, R.id.exchangePointsSheetFragment)
        runUntil { "Free shipping · 100 points" in texts(sheet) }
        tap(sheet, "Free shipping · 100 points")
        // Exchanging the 100-point reward leaves 300 − 100 = 200 points.
        runUntil { points() == 200L }
        assertEquals("You redeemed Free shipping for 100 points", ShadowToast.getTextOfLatestToast())
        tap(sheet, "A 10% discount · 500 points")
        // 500 points exceed the 200 left, so the exchange is refused and the balance stays at 200.
        runUntil { ShadowToast.getTextOfLatestToast() == "Not enough points" }
        assertEquals(200L, points())
    }

    @Test
    fun aFailingProgramCallShowsTheError() {
        open<Fragment>(false)
        // The server is stopped after the app has started but before the program loads. The screen
        // still opens and shows the error as a toast.
        backend.stop()
        (screen() as BaseFragment<*, *>).navigate(R.id.loyaltyProgramFragment)
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(screen() is LoyaltyProgramFragment)
    }
}
