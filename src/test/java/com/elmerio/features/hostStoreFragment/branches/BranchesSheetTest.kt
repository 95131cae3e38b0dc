/*
 * Exercises the branch selection sheet that the store host shows at start, under Robolectric. Each
 * test merges the scopes fixtures into the data directory, rewrites settings.json to pick the
 * scope kind or list, stores a scope, then starts the activity and waits until the sheet's title
 * has text. Helpers find the sheet among the host's child fragments, collect the texts of its
 * visible views, find a list row by its texts, and click while advancing the main looper.
 * Assertions read the stored scope preference, the cart in the cart store and the backend's record
 * of that cart.
 */
package com.elmerio.features.hostStoreFragment.branches

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.di.store
import app.lorraVik.ProductDetailsRoute
import app.repository.DataStoreManager
import com.elmerio.R
import com.elmerio.features.hostStoreFragment.HostStoreFragment
import com.elmerio.models.GenerateCart
import com.elmerio.features.store.productDetails.ProductDetailsFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ScreenTest
import java.io.File
import java.net.URL
import java.time.Duration

/** The branches sheet's jobs, against the backend stand-in with the scopes seed. */
@RunWith(RobolectricTestRunner::class)
class BranchesSheetTest : ScreenTest(copied = true, startBackend = false) {
    /**
     * Runs for every test instance; overwrite set to true lets each scopes file replace a
     * same-named file already in data.
     */
    init { File("stubs/data-scopes").copyRecursively(data, true) }

    /**
     * Null while the current screen is anything else, so runUntil can poll it before the host
     * appears.
     */
    private fun host() = screen() as? HostStoreFragment

    /**
     * Null when there is no sheet, when there is more than one (singleOrNull), or while its view
     * is not created; tests use null to mean the sheet is closed.
     */
    private fun sheet() = screen()?.childFragmentManager?.fragments?.filterIsInstance<BranchesSheetFragment>()?.singleOrNull()?.takeIf { it.view != null }

    /**
     * The empty string is the default for an unset key; runBlocking takes the flow's first value
     * so assertions can use it directly.
     */
    private fun stored(key: androidx.datastore.preferences.core.Preferences.Key<String>) = runBlocking { component.store.observeValue(key, "").first() }

    /** Starts in English with the scopes seed, its settings' text mended by [settings], and [scope] stored; waits for the store. */
    private fun start(scope: String = "", settings: (String) -> String = { it }) {
        // Runs before serve() so the served settings carry the change; the default lambda leaves
        // the text as it is.
        File(data, "settings.json").run { writeText(settings(readText())) }
        serve()
        chooseEnglish()
        // Written before controller.setup() so the app finds the scope already stored when it
        // starts.
        runBlocking { component.store.writePreference(DataStoreManager.scopesKey, scope) }
        controller.setup()
        // Both conditions are needed because the sheet's title is bound after its view exists; the
        // ?: false keeps polling while any link in the chain is null.
        runUntil { host()?.view != null && (sheet()?.binding?.tvSheetTitle?.text?.isNotEmpty() ?: false) }
    }

    /**
     * Walks the tree depth-first in child order and keeps non-empty texts; isShown also checks
     * ancestors, so a hidden layout removes its whole subtree; with no argument it throws if there
     * is no sheet.
     */
    private fun texts(view: View = sheet()!!.requireView()): List<String> = if (!view.isShown) emptyList() else when (view) {
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        else -> emptyList()
    }

    private fun click(view: View) {
        view.performClick()
        // Runs the tasks the click posted, plus delayed ones due within the next second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Searches only rows the RecyclerView has laid out; first throws NoSuchElementException when
     * no row holds name.
     */
    private fun row(name: String) = sheet()!!.binding!!.rvBranches.let { list -> (0 until list.childCount).map { list.getChildAt(it) }.first { name in texts(it) } }

    @Test
    fun theStoreOpensWithTheSheetAndItsScopes() {
        start()
        // List minus element removes that text, leaving the texts to compare in layout order.
        assertEquals(listOf("Select branch", "Choose the branch you want to shop from", "North branch", "South branch", "Confirm"), texts() - "Shopping from another branch?")
    }

    @Test
    fun typingNarrowsTheList() {
        start()
        sheet()!!.binding!!.etSearch.setText("south")
        // Idling runs the filter work posted by the text change; the assertion reads the adapter's
        // list, not the rows.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("South branch"), sheet()!!.scopesAdapter!!.scopeList.map { it.name })
    }

    @Test
    fun confirmStoresTheScopeClosesAndMakesItsCart() {
        start()
        click(row("North branch"))
        click(sheet()!!.binding!!.btnConfirm)
        // The wait ends only once a cart with branchId 2 is in the cart store, after the confirm
        // has stored the scope.
        runUntil { (runBlocking { component.cartDataStore().cartFlow().first() } as GenerateCart?)?.branchId == 2L }
        assertNull(sheet())
        // The stored scope is the chosen row's JSON, id 1 for North branch.
        assertEquals("""{"id":1,"name":"North branch"}""", stored(DataStoreManager.scopesKey))
        assertEquals(GenerateCart(2, "SAR"), runBlocking { component.cartDataStore().cartFlow().first() })
        // The backend's record of cart 2 carries branchId 1, the chosen scope's id.
        assertTrue(URL(backend.url + "cart/find?id=2").readText().contains("\"branchId\":1"))
    }

    @Test
    fun aFailedCartIdCallIsTriedAgainSixSecondsLater() {
        start()
        // Set after start so only the cart id call made by the confirm fails.
        backend.cartIdFailures = 1
        click(row("South branch"))
        click(sheet()!!.binding!!.btnConfirm)
        // The counter back at 0 shows the failing call has been consumed.
        runUntil { backend.cartIdFailures == 0 }
        // Right after the failure the stored cart still has cartId 1, so the failed call left the
        // store unchanged.
        assertEquals(1L, (runBlocking { component.cartDataStore().cartFlow().first() } as GenerateCart).cartId)
        // Keeps polling until a later call stores a cart with branchId 2.
        runUntil { (runBlocking { component.cartDataStore().cartFlow().first() } as GenerateCart).branchId == 2L }
        assertEquals(GenerateCart(2, "SAR"), runBlocking { component.cartDataStore().cartFlow().first() })
    }

    @Test
    fun closeClosesTheSheet() {
        start()
        click(sheet()!!.binding!!.btnClose)
        assertNull(sheet())
    }

    @Test
    fun cityAndCountryShowTheirTexts() {
        // Replaces every BRANCH in the settings text, switching the scope kind; the titles and the
        // search hint then say city.
        start { it.replace("BRANCH", "CITY") }
        assertTrue(texts().containsAll(listOf("Shopping from another city?", "Choose the city you want to shop from")))
        assertEquals("Search for a city", sheet()!!.binding!!.etSearch.hint)
    }

    @Test
    fun countryShowsItsTexts() {
        start { it.replace("BRANCH", "COUNTRY") }
        assertTrue(texts().containsAll(listOf("Shopping from another country?", "Choose the country you want to shop from")))
    }

    @Test
    fun allOpensNoSheet() {
        start { it.replace("BRANCH", "ALL") }
        // An absence cannot be awaited, so two seconds are idled to let a sheet appear if it would
        // before checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(host()!!.view != null && sheet() == null)
    }

    @Test
    fun withoutScopesTheNoBranchLayoutShowsAndNoConfirm() {
        // The dot does not cross line ends, so this matches only when the scopes array closes on
        // its key's line; the greedy .* runs to the last ] on that line.
        start { it.replace(Regex("\"scopes\".*]"), "\"scopes\": []") }
        val binding = sheet()!!.binding!!
        assertTrue(binding.layoutNoBranchFound.isShown)
        assertFalse(binding.btnConfirm.isShown)
    }

    @Test
    fun aStoredScopeIsShownByName() {
        // Same JSON shape the confirm stores, here id 2 for South branch.
        start("""{"id":2,"name":"South branch"}""")
        assertTrue(texts().containsAll(listOf("You are browsing the store from", "South branch")))
        // With a scope already stored the branches title is hidden.
        assertFalse(sheet()!!.binding!!.tvBranchesTitle.isShown)
    }

    @Test
    fun productDetailsSelectBranchOpensTheAvailabilitySheetWhoseRowOpensItsStore() {
        // With ALL no sheet opens at start, so any sheet afterwards comes from the product screen.
        start { it.replace("BRANCH", "ALL") }
        host()!!.navigate(ProductDetailsRoute(102, false), false)
        // Yields the view only while it is shown, so runUntil waits for it to be visible, not just
        // inflated.
        val selectBranch = { (screen() as? ProductDetailsFragment)?.view?.findViewById<View>(R.id.tvSelectBranch)?.takeIf { it.isShown } }
        runUntil { selectBranch() != null }
        click(selectBranch()!!)
        runUntil { sheet()?.binding?.tvSheetTitle?.text?.isNotEmpty() ?: false }
        assertEquals("Availability", sheet()!!.binding!!.tvSheetTitle.text)
        // In availability mode the confirm button is hidden.
        assertFalse(sheet()!!.binding!!.btnConfirm.isShown)
        assertTrue(texts().containsAll(listOf("Available", "Out of stock")))
        // The row's own open-store button is clicked, not the row.
        click(row("South branch").findViewById(R.id.btnOpenStore)!!)
        assertNull(sheet())
        runUntil { runBlocking { component.preferenceFlowReader().scopeFlow().first() } != null }
        // Id 2 is South branch, the row whose store was opened.
        assertEquals(2L, runBlocking { component.preferenceFlowReader().scopeFlow().first() }!!.id)
    }
}
