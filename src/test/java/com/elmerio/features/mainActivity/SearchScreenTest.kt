/*
 * Robolectric tests of the store's search screen, reached through the store's search button. The
 * search helper types a query and fires the field's search action. idsAfter takes a copy of the
 * results, runs an action, and then waits until the progress bar is hidden and the list has
 * changed, or the empty view or a toast has shown. Bottom sheets are looked up in both the
 * screen's own fragment manager and its parent's. The tests cover matching, history kept between
 * visits, sorting, filter chips, the grid or list choice kept between visits, paging to the last
 * cursor, the empty state, backend failure, and navigation back to the store.
 */
package com.elmerio.features.mainActivity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.elmerio.R
import com.elmerio.features.hostStoreFragment.HostStoreFragment
import com.elmerio.features.store.filter.FiltersBottomSheetFragment
import com.elmerio.features.store.productDetails.ProductDetailsFragment
import com.elmerio.features.store.search.AlertDeleteSearchHistorySheetFragment
import com.elmerio.features.store.search.SearchFragment
import com.elmerio.features.store.sortSheet.SortingSheetFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.ScreenTest
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchScreenTest : ScreenTest() {
    /**
     * JUnit makes a new instance for each test, so setup runs once per test even when a test opens
     * the search screen several times.
     */
    private var started = false

    /** Taps the store's search button (starting the store first); the search screen. */
    private fun open(): SearchFragment {
        if (!started) controller.setup().also { started = true }
        // On a later visit this waits for the store to show again after going back, until its
        // search button can be clicked.
        shownStore { screen()?.view?.findViewById<View>(R.id.btnSearch) != null }
        screen()!!.requireView().findViewById<View>(R.id.btnSearch)!!.performClick()
        // The wait is for the view rather than the fragment alone, because callers use the binding
        // at once.
        runUntil { (screen() as? SearchFragment)?.view != null }
        return screen() as SearchFragment
    }

    /** Types [query] and sends the field's search action; the ids of the first page found. */
    private fun SearchFragment.search(query: String): List<Long> {
        val field = binding!!.toolbarLayout.etSearch
        field.setText(query)
        // Fires the field's editor action as the keyboard's search key would, which starts the
        // search.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The action is empty because the search has already started.
        return idsAfter { }
    }

    private fun SearchFragment.ids() = adapter.items.map { it.id }

    /** Runs [action], then waits for the search it starts; the ids shown. */
    private fun SearchFragment.idsAfter(action: () -> Unit): List<Long> {
        // toList takes a copy, so the later comparison sees whether the adapter's items have
        // changed.
        val before = adapter.items.toList()
        // Resetting the toast count means only a toast raised by this action can end the wait.
        ShadowToast.reset()
        action()
        // A search counts as finished once loading has stopped and one of three outcomes shows:
        // new items, the empty view, or an error toast.
        runUntil { binding!!.progressBar.visibility != View.VISIBLE && (adapter.items != before || binding!!.emptyView.isShown || ShadowToast.shownToastCount() > 0) }
        return ids()
    }

    /**
     * Clicks the first view, in tree order, whose text equals the label; first() throws if no view
     * matches.
     */
    private fun click(root: View, text: String) = rows(root).first { (it as? TextView)?.text == text }.performClick()

    /**
     * Flattens the view tree depth first, with each parent before its children.
     */
    private fun rows(root: View): List<View> = listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { rows(g.getChildAt(it)) } } ?: emptyList())

    private inline fun <reified T> SearchFragment.sheet(): T {
        // A sheet can be added to either fragment manager, so both are searched; single() then
        // fails if two sheets of the type exist.
        runUntil { (childFragmentManager.fragments + parentFragmentManager.fragments).any { it is T } }
        return (childFragmentManager.fragments + parentFragmentManager.fragments).filterIsInstance<T>().single()
    }

    @Test
    fun theStoresSearchButtonOpensTheFieldAndTheHistory() {
        val screen = open()
        assertTrue(screen.binding!!.toolbarLayout.etSearch.isShown)
        assertTrue(screen.binding!!.historyContainer.root.isShown)
    }

    @Test
    fun aQueryShowsTheProductsNamedWithItAndJoinsTheHistory() {
        val screen = open()
        // The uppercase query still finds "Green tea 100g", and the history keeps the query
        // exactly as it was typed.
        assertEquals(listOf(102L), screen.search("TEA"))
        assertEquals("Green tea 100g", screen.adapter.items.single().name)
        assertEquals(listOf("TEA"), screen.historyAdapter.items)
    }

    @Test
    fun theHistoryIsThereOnTheNextVisitUntilCleared() {
        open().run {
            search("beans")
            binding!!.toolbarLayout.btnBack.performClick()
        }
        runUntil { screen() is HostStoreFragment }
        val screen = open()
        // On the next visit the history loads asynchronously, so the test waits for it before
        // checking.
        runUntil { screen.historyAdapter.items.isNotEmpty() }
        assertEquals(listOf("beans"), screen.historyAdapter.items)

        screen.binding!!.historyContainer.btnDeleteHistory.performClick()
        // Deleting the history asks first, through a confirmation sheet.
        screen.sheet<AlertDeleteSearchHistorySheetFragment>().binding!!.btnConfirm.performClick()
        // The list empties at once; the stored history is cleared in the background: wait for it, as the next visit reads it.
        runUntil { runBlocking { screen.searchHistoryDataStore.history.first() }.isEmpty() }
        screen.binding!!.toolbarLayout.btnBack.performClick()
        runUntil { screen() is HostStoreFragment }
        val next = open()
        // Idles for a second, so a stale history that loaded late would have reached the adapter
        // before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(emptyList<String>(), next.historyAdapter.items)
    }

    @Test
    fun eachSortOrdersTheResults() {
        val screen = open()
        screen.search("beans")
        // Each label is picked from a freshly opened sort sheet, starting from the previous sort's
        // results.
        val orders = listOf("Suggested", "Best selling", "Top rated", "Price high to low", "Price low to high").map { label ->
            screen.idsAfter {
                screen.requireView().findViewById<View>(R.id.btnSort)!!.performClick()
                click(screen.sheet<SortingSheetFragment>().binding!!.root, label)
            }
        }
        // The expected ids for each label, in the same order as the labels above.
        assertEquals(listOf(
            listOf(101L, 103, 106, 107, 112, 113),
            listOf(101L, 103, 107, 106, 112, 113),
            listOf(101L, 103, 106, 107, 112, 113),
            listOf(101L, 103, 107, 106, 113, 112),
            listOf(112L, 113, 106, 107, 103, 101),
        ), orders)
    }

    @Test
    fun aFilterNarrowsAChipOpensThatFilterAloneAndNoFiltersRestoreThePlainSearch() {
        val screen = open()
        // An empty query lists every product on the first page; this is kept to compare against
        // once the filters are removed.
        val plain = screen.search("")
        val filtered = screen.idsAfter {
            screen.requireView().findViewById<View>(R.id.btnFilter)!!.performClick()
            val sheet = screen.sheet<FiltersBottomSheetFragment>()
            // Ticks the Tea category and confirms, which narrows the results to product 102.
            click(sheet.binding!!.root, "Tea")
            sheet.binding!!.btnConfirm.performClick()
        }
        assertEquals(listOf(102L), filtered)
        // The confirmed sheet is gone before a chip opens the next one.
        runUntil { (screen.childFragmentManager.fragments + screen.parentFragmentManager.fragments).none { it is FiltersBottomSheetFragment } }

        val restored = screen.idsAfter {
            // The first chip opens a sheet that holds only the Category filter, with Tea still
            // ticked; unticking it removes the only filter, so the results match the plain search
            // again.
            screen.binding!!.rvFilters.getChildAt(0).performClick()
            val sheet = screen.sheet<FiltersBottomSheetFragment>()
            assertEquals(listOf("Category"), sheet.filters.map { it.label })
            assertTrue((rows(sheet.binding!!.root).first { (it as? TextView)?.text == "Tea" } as CheckBox).isChecked)
            click(sheet.binding!!.root, "Tea")
            sheet.binding!!.btnConfirm.performClick()
        }
        assertEquals(plain, restored)
    }

    @Test
    fun theGridOrListChosenStaysForTheNextVisit() {
        val screen = open()
        screen.search("beans")
        screen.requireView().findViewById<View>(R.id.btnGrid)!!.performClick()
        runUntil { (screen.binding!!.recyclerView.layoutManager as GridLayoutManager).spanCount == 2 }
        screen.binding!!.toolbarLayout.btnBack.performClick()
        runUntil { screen() is HostStoreFragment }
        val next = open()
        // On the next visit the stored choice is applied asynchronously, so the test waits for two
        // spans before asserting.
        runUntil { (next.binding!!.recyclerView.layoutManager as? GridLayoutManager)?.spanCount == 2 }
        assertEquals(2, (next.binding!!.recyclerView.layoutManager as GridLayoutManager).spanCount)
        next.requireView().findViewById<View>(R.id.btnList)!!.performClick()
        runUntil { (next.binding!!.recyclerView.layoutManager as GridLayoutManager).spanCount == 1 }
        assertEquals(1, (next.binding!!.recyclerView.layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun theListsEndLoadsTheNextSevenUntilTheLast() {
        val screen = open()
        // Pages hold 7 results, so 18 products load as 7, 7 and then 4 over three scrolls, ending
        // on 101 to 118 with no next cursor left.
        assertEquals(7, screen.search("").size)
        repeat(3) { screen.idsAfter { screen.binding!!.recyclerView.scrollToPosition(screen.adapter.itemCount - 1) } }
        assertEquals((101L..118L).toList(), screen.ids())
        assertEquals(null, screen.nextCursor)
    }

    @Test
    fun noMatchShowsTheEmptyState() {
        val screen = open()
        // "zzz" matches no product name.
        assertEquals(emptyList<Long>(), screen.search("zzz"))
        assertTrue(screen.binding!!.emptyView.isShown)
    }

    @Test
    fun aFailingBackendShowsItsMessage() {
        val screen = open()
        backend.stop()
        // The search helper returns once the error toast shows, and the failure leaves the empty
        // view showing.
        screen.search("tea")
        assertNotNull(ShadowToast.getTextOfLatestToast())
        assertTrue(screen.binding!!.emptyView.isShown)
        assertTrue(screen() is SearchFragment)
    }

    @Test
    fun aResultOpensItsProductAndBackLeadsToTheStore() {
        val screen = open()
        screen.search("tea")
        // The first row is the only tea product, 102.
        screen.binding!!.recyclerView.getChildAt(0).performClick()
        runUntil { screen() is ProductDetailsFragment }
        assertEquals(102L, screen()!!.requireArguments().getLong("product_id"))
        controller.get().onBackPressedDispatcher.onBackPressed()
        // The search screen's view is rebuilt on return, so the test waits for a new binding.
        runUntil { (screen() as? SearchFragment)?.binding != null }
        // The previous results show on return, not the history.
        assertEquals(false, (screen() as SearchFragment).binding!!.historyContainer.root.isShown)
        (screen() as SearchFragment).binding!!.toolbarLayout.btnBack.performClick()
        runUntil { screen() is HostStoreFragment }
        assertTrue(screen() is HostStoreFragment)
    }
}
