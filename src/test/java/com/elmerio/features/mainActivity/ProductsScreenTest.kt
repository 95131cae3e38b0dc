/*
 * Robolectric tests that drive the store's products screen from start to finish: each test starts
 * the activity, waits for the store to show, navigates to the products screen with a bundle of
 * arguments, then checks the adapter's items and the cells bound for them. The open helper sets up
 * the activity only the first time in a test, so a test that goes back and opens the screen again
 * reuses the running store. The cell helper scrolls the list and idles the main looper, so that a
 * view holder exists before any of its views are read. Page size, prices, badges, stock states,
 * caching, click navigation and backend failure are each covered by their own test.
 */
package com.elmerio.features.mainActivity

import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.di.store
import app.product.ProductCell
import app.repository.DataStoreManager
import com.elmerio.R
import com.elmerio.features.hostStoreFragment.HostStoreFragment
import com.elmerio.features.store.notifyMe.NotifyMeSheetFragment
import com.elmerio.features.store.productDetails.ProductDetailsFragment
import com.elmerio.features.store.productsCategory.ProductsCategoryFragment
import com.elmerio.features.store.wishList.WishListFragment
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ProductsScreenTest : ScreenTest(copied = true) {
    /**
     * JUnit makes a new instance for each test method, so this starts false in every test; it
     * keeps a second open call in the same test from running controller.setup again.
     */
    private var started = false

    /** Starts the store, then opens the products screen with [args], as a category, a link or a section does. */
    private fun open(vararg args: Pair<String, Any?>): ProductsCategoryFragment {
        if (!started) {
            started = true
            controller.setup()
            // Waits until the store's title text is non-empty, so the current screen has a nav
            // controller to navigate from.
            shownStore { screen()!!.view?.findViewById<TextView>(R.id.tv_title)?.text?.isNotEmpty() == true }
        }
        // The pairs become the destination's arguments; for example, "category_id" to "1" opens
        // that category, and no pairs opens the latest products.
        NavHostFragment.findNavController(screen()!!).navigate(R.id.productsCategoryFragment, bundleOf(*args))
        // The safe cast is needed because the previous screen can still be current while the
        // navigation settles; the wait ends only once the first page has items.
        runUntil { (screen() as? ProductsCategoryFragment)?.adapter?.items?.isNotEmpty() == true }
        return screen() as ProductsCategoryFragment
    }

    private val ProductsCategoryFragment.list get() = requireView().findViewById<RecyclerView>(R.id.rvProducts)!!

    private fun ProductsCategoryFragment.names() = adapter.items.map { it.name }

    /** The cell showing product [id], scrolled to. */
    private fun ProductsCategoryFragment.cell(id: Long): View {
        // An unknown id gives -1 here, so the holder lookup below returns null and the !! fails
        // the test at that point.
        val position = adapter.items.indexOfFirst { it.id == id }
        list.scrollToPosition(position)
        // Idling lets the scroll lay out and bind the row; without it the holder at that position
        // may not exist yet.
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * Only VISIBLE counts, so both INVISIBLE and GONE read as not shown.
     */
    private fun View.shown(id: Int) = findViewById<View>(id)!!.visibility == View.VISIBLE

    @Test
    fun aCategoryListsItsProductsFifteenAPageAndItsSubcategoriesAsTabs() {
        val screen = open("category_id" to "1")
        // The first page holds 15 of the category's products.
        assertEquals(15, screen.adapter.items.size)
        assertEquals("Espresso beans 1kg", screen.cell(101).text(R.id.tvMainTitle))
        assertEquals("95.00 SAR", screen.cell(101).text(R.id.tvPrice))
        assertEquals("Coffee", screen.requireView().text(R.id.tv_title))

        // The subcategory tabs load separately from the products, so the test waits for all three
        // tabs; selecting the tab at index 2 replaces the list with that subcategory's three
        // products.
        runUntil { screen.binding!!.tabs.tabCount == 3 }
        screen.binding!!.tabs.getTabAt(2)!!.select()
        runUntil { screen.adapter.items.size == 3 }
        assertEquals(listOf("Espresso capsules x10", "Lungo capsules x10", "Decaf capsules x10"), screen.names())
    }

    @Test
    fun theListsEndLoadsTheNextPageOnce() {
        val screen = open("category_id" to "1")
        // After the first page, the wait condition already holds, so the later passes only scroll
        // to the end again; 17 items with 17 distinct ids shows that the second page was appended
        // once and never repeated.
        repeat(3) {
            screen.list.scrollToPosition(screen.adapter.itemCount - 1)
            runUntil { screen.adapter.items.size > 15 }
        }
        assertEquals(17, screen.adapter.items.size)
        assertEquals(17, screen.adapter.items.map { it.id }.toSet().size)
    }

    @Test
    fun offersListOnlyTheProductsOnSale() = assertEquals(listOf("Arabica beans 500g"), open("category_id" to "offers").names())

    @Test
    fun pricesFollowTheStoresRulesInBothCells() {
        // The preferences are written before open runs controller.setup, so the screen reads the
        // USD currency on its first load.
        runBlocking {
            val store = component.store
            store.writePreference(DataStoreManager.isFirstTimeKey, false)
            store.writePreference(DataStoreManager.currentCurrencyKey, "USD")
        }
        val screen = open("category_id" to "1")
        val sale = screen.cell(103)
        assertEquals("12.00 $" to "16.00 $", sale.text(R.id.tvPrice) to sale.text(R.id.tvPreviousPrice))
        // The bitwise AND is non-zero only when the previous price is drawn struck through.
        assertTrue(sale.findViewById<TextView>(R.id.tvPreviousPrice)!!.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        // Product 104 shows its price with a separate starting-price label, while product 105
        // shows "-" in place of a price.
        assertTrue(screen.cell(104).shown(R.id.tvStartingPrice))
        assertEquals("32.00 $", screen.cell(104).text(R.id.tvPrice))
        assertEquals("-", screen.cell(105).text(R.id.tvPrice))

        // Builds standalone ProductCell views outside the list, passing true, and binds products
        // 103 to 105 in adapter order, so that the compact price text can be compared with the
        // list cells above.
        val compact = screen.adapter.items.filter { it.id in 103L..105L }.map { product ->
            ProductCell(controller.get(), true).apply { bindProduct(product, false) }.text(R.id.productPrice)
        }
        // Where the list cell shows a separate starting-price label, the compact cell puts
        // "Starting from" into the price text itself.
        assertEquals(listOf("12.00 $", "Starting from 32.00 $", "-"), compact)
    }

    @Test
    fun outOfStockProductsShowTheLabelAndNotifyOnlyWhereTheStoreOffersIt() {
        val screen = open("category_id" to "1")
        val withNotify = screen.cell(106)
        assertEquals("Out of stock", withNotify.text(R.id.tvOutOfStock))
        // Product 106 can be notified about, so it keeps full opacity with its main button hidden;
        // product 107 cannot, so it is faded to 0.5 and its secondary icon has no click listener.
        assertEquals(View.INVISIBLE, withNotify.findViewById<View>(R.id.buttonIcon)!!.visibility)
        assertEquals(1F to 0.5F, withNotify.alpha to screen.cell(107).alpha)
        assertTrue(screen.cell(107).shown(R.id.tvOutOfStock))
        assertEquals(false, screen.cell(107).findViewById<View>(R.id.iconSecondary)!!.hasOnClickListeners())

        screen.cell(106).findViewById<View>(R.id.iconSecondary)!!.performClick()
        // The notify sheet is added to the nav host's child fragment manager, not to the products
        // screen's, so that is where the wait looks.
        runUntil { controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.any { it is NotifyMeSheetFragment } }
        // single() also fails if more than one notify sheet was added.
        assertEquals(106L, controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.filterIsInstance<NotifyMeSheetFragment>().single().requireArguments().getLong("product_id"))
    }

    @Test
    fun aRecycledCellShowsItsNewProductAtFullOpacityWithNoOldBadge() {
        val screen = open("category_id" to "1")
        val cell = screen.cell(107)
        // Binds the holder of product 107's cell directly to another product's position, just as
        // recycling would, without scrolling.
        fun bind(id: Long) = screen.adapter.onBindViewHolder(screen.list.getChildViewHolder(cell), screen.adapter.items.indexOfFirst { it.id == id })
        // The cell was faded for 107; binding the in-stock product 101 must put its alpha back to
        // 1.
        bind(101)
        assertEquals(1F, cell.alpha)
        // Product 101 has a badge, so rebinding to 110, which has none, must hide it.
        bind(110)
        assertEquals("Lungo capsules x10" to false, cell.text(R.id.tvMainTitle) to cell.shown(R.id.tvBadge))
    }

    @Test
    fun aBadgeShowsOnlyWithAPromotionTitle() {
        val screen = open("category_id" to "1")
        assertEquals("Best seller", screen.cell(101).text(R.id.tvBadge))
        // Only product 101 has a promotion title, so it alone shows a badge.
        assertEquals(listOf(true, false, false), listOf(101L, 103L, 109L).map { screen.cell(it).shown(R.id.tvBadge) })
    }

    @Test
    fun latestProductsComeFromTheCacheUntilRefreshed() {
        assertEquals("Dark roast 500g", open().names().first())
        // Edits the served products file in the test's data directory; the second visit below
        // still shows the old name because the list comes from the cache.
        File(data, "products.json").apply { writeText(readText().replace("Dark roast 500g", "Darker roast 500g")) }
        controller.get().onBackPressedDispatcher.onBackPressed()
        runUntil { screen() is HostStoreFragment }
        val screen = open()
        assertEquals("Dark roast 500g", screen.names().first())

        // A refresh reloads from the backend, which now serves the edited name.
        screen.refresh()
        runUntil { screen.names().first() == "Darker roast 500g" }
        assertEquals("Darker roast 500g", screen.names().first())
    }

    @Test
    fun aCellOpensItsProductItsButtonTheProductOrItsBookingItsLikeTheWishList() {
        open("category_id" to "1").cell(101).performClick()
        runUntil { screen() is ProductDetailsFragment }
        assertEquals(101L, screen()!!.requireArguments().getLong("product_id"))

        controller.get().onBackPressedDispatcher.onBackPressed()
        runUntil { screen() is ProductsCategoryFragment }
        (screen() as ProductsCategoryFragment).cell(108).findViewById<View>(R.id.buttonIcon)!!.performClick()
        runUntil { screen() is ProductDetailsFragment }
        // Product 108's main button opens the details screen in booking mode rather than the plain
        // product page.
        assertEquals(true, screen()!!.requireArguments().getBoolean("booking"))

        controller.get().onBackPressedDispatcher.onBackPressed()
        runUntil { screen() is ProductsCategoryFragment }
        (screen() as ProductsCategoryFragment).cell(101).findViewById<View>(R.id.likeButtonFavorite)!!.performClick()
        runUntil { screen() is WishListFragment }
        // The like button opens the wish list with the product id and liked set to true.
        assertEquals(101L to true, screen()!!.requireArguments().let { it.getLong("product_id") to it.getBoolean("liked") })
    }

    @Test
    fun aFailingBackendShowsItsMessage() {
        // The setup is done here by hand rather than through open, because open waits for products
        // that never arrive once the backend is stopped.
        controller.setup()
        shownStore()
        backend.stop()
        // Resetting the toast count makes the wait below end only on a toast shown after the
        // navigation.
        ShadowToast.reset()
        NavHostFragment.findNavController(screen()!!).navigate(R.id.productsCategoryFragment, bundleOf("category_id" to "1"))
        runUntil { ShadowToast.shownToastCount() > 0 }
        assertNotNull(ShadowToast.getTextOfLatestToast())
        // The failure leaves the user on the products screen rather than sending them back.
        assertTrue(screen() is ProductsCategoryFragment)
    }
}
