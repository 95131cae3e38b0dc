/*
 * Drives the store's categories tab under Robolectric and checks its rows, colours, folding
 * subcategories and the product lists they open. Each test goes through openTab, which boots the
 * store, picks the tab by its menu title and waits for either a view-model state or a toast. From
 * there, row finds a holder by its visible text, tap clicks it and lets a second of main-looper
 * time pass, and products taps a row and then reads the opened ProductsCategoryFragment. Seed
 * files are rewritten, or the backend stopped, before openTab to vary what the tab receives.
 */
package com.elmerio.features.mainActivity

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.elmerio.R
import com.elmerio.features.store.categories.subControllers.DefaultCategoriesFragment
import com.elmerio.features.store.productsCategory.ProductsCategoryFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import viewholders.StoreCategoryViewHolder
import testing.ScreenTest
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CategoriesTabTest : ScreenTest(copied = true) {
    /**
     * The two nested single() calls throw unless the shown screen, and then its one child, each
     * hold exactly one child fragment, so callers must tolerate a throw while the tab is still
     * being built.
     */
    private fun categories() = screen()!!.childFragmentManager.fragments.single().childFragmentManager.fragments.single() as DefaultCategoriesFragment

    /** Starts the store, stops the backend first if [failing], and opens the categories tab. */
    private fun openTab(failing: Boolean = false): DefaultCategoriesFragment {
        controller.setup()
        shownStore()
        // The backend is stopped only after the store is shown, so the store itself loads and only
        // the requests made after this point find no backend.
        if (failing) backend.stop()
        val tabs = screen()!!.requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        // The tab is chosen by its menu title rather than a fixed position; first throws if no
        // item is titled Categories.
        tabs.selectedItemId = (0 until tabs.menu.size()).first { tabs.menu.getItem(it).title == "Categories" }
        // categories() throws while the fragment tree is incomplete, and runCatching turns that
        // into false so the wait goes on; a toast also ends the wait, which is how a failing
        // backend shows up.
        runUntil { runCatching { categories().viewModel.state.value != null || ShadowToast.shownToastCount() > 0 }.getOrDefault(false) }
        // Runs whatever the main looper still holds, so rows are bound before the caller reads
        // them.
        shadowOf(Looper.getMainLooper()).idle()
        return categories()
    }

    /** The row named [name], among the categories or the unfolded subcategories. */
    private fun row(name: String): StoreCategoryViewHolder {
        // Depth-first search for the first TextView whose text equals name exactly; any other leaf
        // gives null.
        fun find(view: View): View? = if ((view as? TextView)?.text == name) view else (view as? android.view.ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) }
        }
        val text = find(categories().requireView())!!
        var row = text.parent as View
        // Climbs from the text's parent until the next parent is either list, so the same helper
        // reaches top-level rows and rows inside an unfolded group's sub-list.
        while ((row.parent as View).id != R.id.rv_categories && (row.parent as View).id != R.id.rv_sub_category) row = row.parent as View
        return (row.parent as androidx.recyclerview.widget.RecyclerView).getChildViewHolder(row) as StoreCategoryViewHolder
    }

    /**
     * Clicks the row, then advances main-looper time by one second so posted and delayed work up
     * to that long has run.
     */
    private fun tap(name: String) {
        row(name).binding.root.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun products(name: String): List<String?> {
        tap(name)
        // Only a ProductsCategoryFragment whose adapter already has items counts as loaded.
        runUntil { (screen() as? ProductsCategoryFragment)?.adapter?.items?.isNotEmpty() == true }
        return (screen() as ProductsCategoryFragment).adapter.items.map { it.name }
    }

    private fun color(id: Int) = ContextCompat.getColor(controller.get(), id)

    @Test
    fun theTabListsTheCategoriesOffersFirstInRedWithAnArrowOnlyOnGroups() {
        openTab()
        val names = listOf("Offers", "Coffee", "Tea")
        assertEquals(names, categories().adapter.items.map { it.name })
        // The same names must also reach the categories data store; the flow is read repeatedly
        // until it holds a non-null list.
        val stored = { runBlocking { categories().viewModel.categoriesDataStore.categoriesFlow().first() } }
        runUntil { stored() != null }
        assertEquals(names, stored()!!.map { it.name })
        // Offers alone is drawn in red_500 and the other two in gray_800, compared as resolved
        // colour ints.
        assertEquals(listOf(R.color.red_500, R.color.gray_800, R.color.gray_800).map(::color), names.map { row(it).binding.tvName.currentTextColor })
        // Only Coffee, the one with subcategories, shows the arrow.
        assertEquals(listOf(false, true, false), names.map { row(it).binding.ivArrow.visibility == View.VISIBLE })
    }

    @Test
    fun aCategoryWithoutSubcategoriesOpensItsProducts() {
        openTab()
        assertEquals(listOf("Green tea 100g"), products("Tea"))
    }

    @Test
    fun offersOpenTheProductsOnSale() {
        openTab()
        assertEquals(listOf("Arabica beans 500g"), products("Offers"))
    }

    @Test
    fun aGroupUnfoldsOnATapAndFoldsOnTheSecond() {
        openTab()
        tap("Coffee")
        val list = row("Coffee").binding.rvSubCategory
        // Being shown with a height over 100 pixels is taken as the sub-list having unfolded.
        assertTrue(list.isShown && list.height > 100)
        assertEquals(listOf("Show all", "Beans", "Capsules"), (0 until list.childCount).map { row(listOf("Show all", "Beans", "Capsules")[it]).binding.tvName.text })
        tap("Coffee")
        assertEquals(View.GONE, list.visibility)
    }

    @Test
    fun showAllAndTheDividerAreThereOnceHoweverOftenTheRowBindsAndShowAllOpensTheParentsProducts() {
        val screen = openTab()
        tap("Coffee")
        // Rebinding the whole list twice must not add a second Show all entry or a second divider
        // to Coffee's sub-list.
        repeat(2) { screen.adapter.notifyDataSetChanged(); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(listOf("Show all", "Beans", "Capsules"), screen.adapter.items[1].items!!.map { it.name })
        assertEquals(1, row("Coffee").binding.rvSubCategory.itemDecorationCount)
        products("Show all")
        // Show all opens the parent's own products: category id 1 with 15 items.
        assertEquals("1", screen()!!.requireArguments().getString("category_id"))
        assertEquals(15, (screen() as ProductsCategoryFragment).adapter.items.size)
    }

    @Test
    fun aSubcategoryOpensItsProducts() {
        openTab()
        tap("Coffee")
        // Beans lists 11 products, none with capsules in the name, so the subcategory is not given
        // its parent's products.
        val beans = products("Beans")
        assertEquals(11, beans.size)
        assertTrue(beans.none { "capsules" in it!! })
    }

    @Test
    fun aFailingBackendShowsTheErrorAndNoRows() {
        val screen = openTab(failing = true)
        // The failing request surfaces as a non-empty toast and the adapter stays at 0 items.
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
        assertEquals(0, screen.adapter.itemCount)
    }

    @Test
    fun anEmptyAnswerShowsNoRows() {
        // An empty JSON array is written to the seed before the store starts, so the answer is a
        // valid list with no entries.
        File(data, "categories.json").writeText("[]")
        assertEquals(0, openTab().binding!!.rvCategories.childCount)
    }
}
