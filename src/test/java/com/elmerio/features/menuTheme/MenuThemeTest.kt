/*
 * Robolectric tests of the restaurant menu theme, run against a backend that serves a seed
 * directory of JSON files chosen by each test. The start helper serves the data, picks English,
 * stores a login token, sets up the activity, and waits until either the branches list or the
 * store shows; it can then pick and save the Downtown branch to reach the menu. The screens under
 * test sit two nav hosts deep, so innerScreen follows the primary navigation fragment twice from
 * the host screen. The other helpers read branch rows and texts, the products of the current menu
 * tab, and put items in the cart through the cart repository before telling the menu to reload.
 * The tests cover tabs, menu search, the cart bar, options sheets, checkout, the chat icon, branch
 * and address picking, address options and reloads, and a failed branches call.
 */
package com.elmerio.features.menuTheme

import adapter.MenuProductsAdapter
import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.di.store
import app.repository.DataStoreManager
import branches.BranchViewHolder
import com.elmerio.R
import com.elmerio.features.hostRestaurantFragment.HostRestaurantFragment
import com.elmerio.features.hostStoreFragment.HostStoreFragment
import com.elmerio.features.menuTheme.addNewAddress.AddNewAddressFragment
import com.elmerio.features.menuTheme.branchDetailsSheet.BranchDetailsSheetFragment
import com.elmerio.features.menuTheme.branches.BranchesFragment
import com.elmerio.features.menuTheme.branches.EditOrRemoverBranchBottomSheetFragment
import com.elmerio.features.menuTheme.menu.MenuFragment
import com.elmerio.features.menuTheme.menu.SharedViewModel
import com.elmerio.features.menuTheme.search.MenuSearchFragment
import com.elmerio.features.store.cart.CartFragment
import com.elmerio.features.store.checkout.CheckoutFragment
import com.elmerio.features.store.productOptions.ProductOptionSheetFragment
import com.elmerio.models.BaseModel
import com.elmerio.models.Branch
import com.elmerio.models.CartModel
import com.elmerio.models.ProductDetails
import com.elmerio.models.StoreCategory
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import menu.CartLoaded
import menu.TabsLoaded
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.ScreenTest
import java.io.File
import java.nio.file.Files
import java.time.Duration

/** The menu theme's jobs, against the backend stand-in on the menu seed. */
@RunWith(RobolectricTestRunner::class)
class MenuThemeTest : ScreenTest(startBackend = false) {
    /**
     * Goes from the host screen to its primary navigation fragment (a nav host), then to that nav
     * host's own primary fragment; a null at any level gives null.
     */
    private fun innerScreen(): Fragment? = screen()?.childFragmentManager?.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment
    /**
     * The cast throws if the menu is not the screen shown, which makes the test fail at that
     * point.
     */
    private val menu get() = innerScreen() as MenuFragment
    private val bar get() = menu.binding!!.cartLayout
    private fun branches() = innerScreen() as? BranchesFragment
    /**
     * A stored login used by the tests that need a signed-in customer with saved addresses; start
     * defaults to an empty token, which is a guest.
     */
    private val mona = """{"logged": true, "token": "t-mona"}"""

    /** The branches calls to fail at the start. */
    private var branchesFailures = 0

    private fun click(view: View) {
        view.performClick()
        // Advancing the main looper by a second lets the work posted or delayed by the click run
        // before the test goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Only the rows currently attached to the list, not every item in its adapter.
     */
    private fun rows() = branches()!!.binding!!.recyclerView.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    /** The row of the branches screen's list shown that shows [name]. */
    private fun row(name: String) = rows().first { row -> listOf(R.id.tvName, R.id.text).any { row.findViewById<TextView>(it)?.text?.toString() == name } }

    /** The texts of the rows shown: name, state, times or address. */
    private fun rowTexts() = rows().flatMap { row -> listOf(R.id.tvName, R.id.tvIsOpen, R.id.tvTime).mapNotNull { row.findViewById<TextView>(it)?.takeIf(View::isShown)?.text?.toString() } }

    /** The menu seed with [changes] (file name to text). */
    private fun seed(vararg changes: Pair<String, String>) = Files.createTempDirectory("seed").toFile().also { dir ->
        File("stubs/data-menu").copyRecursively(dir)
        changes.forEach { (name, text) -> File(dir, name).writeText(text) }
    }

    /**
     * Starts the app in English on [data] with [login] stored, until the branches show; with [pickBranch], saves
     * Downtown there, until the menu's pager shows. The store shows where there is no menu theme.
     */
    private fun start(data: File = File("stubs/data-menu"), login: String = "", pickBranch: Boolean = true) {
        serve(data).branchesFailures = branchesFailures
        chooseEnglish()
        // The token is written before setup, so the first screen already reads it.
        runBlocking { component.store.writePreference(DataStoreManager.tokenKey, login) }
        controller.setup()
        // A seed without the menu theme opens the store instead, which is why start returns early
        // in that case.
        runUntil { branches()?.branchAdapter?.items?.isNotEmpty() == true || screen() is HostStoreFragment }
        if (!pickBranch || screen() is HostStoreFragment) return
        // Clicks otherView, then the Downtown row, then save; save is only enabled once a row is
        // picked.
        click(branches()!!.binding!!.otherView)
        click(row("Downtown"))
        click(branches()!!.binding!!.saveButton)
        runUntil { (innerScreen() as? MenuFragment)?.binding?.viewPager?.adapter != null }
    }

    private fun names(list: RecyclerView?) = (list?.adapter as? MenuProductsAdapter)?.items?.map { it.name }

    /** The products of the tab shown. */
    private fun page(): List<String?>? {
        // ViewPager2's fragment adapter tags each page fragment "f" plus its item id, which is the
        // position by default; the wait is for the current page's view to exist.
        runUntil { menu.childFragmentManager.findFragmentByTag("f${menu.binding!!.viewPager.currentItem}")?.view != null }
        return names(menu.childFragmentManager.findFragmentByTag("f${menu.binding!!.viewPager.currentItem}")?.view as? RecyclerView)
    }

    /** Puts [ids] in the cart as the options sheet does, then has the menu hear of it. */
    private fun addToCart(vararg ids: Long) {
        // Waits until the cart has an id other than 0 before adding anything.
        runUntil { runBlocking { component.cartDataStore().request().first().cartId } != 0L }
        val repository = AppComponent.provideCartRepository(component)
        // Each add runs off the main thread, and collect() drains the flow, so every add finishes
        // before the next one starts.
        offMain { ids.forEach { repository.addItem(it, 1, "", null).collect() } }
        // Setting menuEvent makes the menu reload the cart, after which the bar shows.
        MenuFragment.menuEvent.value = true
        runUntil { bar.root.visibility == View.VISIBLE }
    }

    @Test
    fun theMenuShowsItsTabsAndTheFirstTabsProducts() {
        start()
        assertTrue(screen() is HostRestaurantFragment)
        assertEquals(listOf("Hot drinks", "Desserts"), (0 until 2).map { menu.binding!!.tabLayout.getTabAt(it)!!.text.toString() })
        assertEquals(listOf("Espresso", "Cappuccino"), page())
    }

    @Test
    fun aTabShowsItsProducts() {
        start()
        menu.binding!!.tabLayout.getTabAt(1)!!.select()
        runUntil { page() == listOf("Cheesecake", "Brownie") }
        assertEquals(listOf("Cheesecake", "Brownie"), page())
    }

    @Test
    fun withoutTheMenuThemeTheStoreOpens() {
        start(File("stubs/data"))
        assertTrue(screen() is HostStoreFragment)
    }

    @Test
    fun aFailedTabsCallLeavesAnEmptyPagerAndNullTabsAreDropped() {
        // An empty categories body leaves the pager with no pages; the direct TabsLoaded call then
        // shows that a null entry in the list is dropped, leaving one tab.
        start(seed("categories.json" to "{}"))
        assertEquals(0, menu.binding!!.viewPager.adapter!!.itemCount)
        // The list is cast to Any? so it is passed as the action's untyped payload.
        menu.handleAction(TabsLoaded(arrayListOf(null, StoreCategory("9", "Soups")) as Any?))
        assertEquals(1, menu.binding!!.tabLayout.tabCount)
    }

    @Test
    fun theSearchFindsByNameShowsTheEmptyStateAndGoesBack() {
        start()
        menu.binding!!.menuItems.performClick()
        runUntil { (innerScreen() as? MenuSearchFragment)?.view != null }
        val search = innerScreen() as MenuSearchFragment
        fun find(text: String) = search.viewBinding().toolbarLayout.etSearch.run {
            setText(text)
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        find("cheese")
        runUntil { search.presenter.items.isNotEmpty() }
        assertEquals(listOf("Cheesecake"), names(search.viewBinding().recyclerView))
        // No menu product is named with "Soup", so the empty state shows and the presenter holds
        // no items.
        find("Soup")
        runUntil { search.viewBinding().emptyState.visibility == View.VISIBLE }
        assertTrue(search.presenter.items.isEmpty())
        search.viewBinding().toolbarLayout.btnBack.performClick()
        runUntil { innerScreen() is MenuFragment }
        assertTrue(innerScreen() is MenuFragment)
    }

    @Test
    fun theCartBarCountsTheItemsAndOpensTheCartAndAfterTheReturnARefreshLoadsTheCartOnce() {
        start()
        addToCart(201, 203)
        // Products 201 and 203 make two items in the cart.
        assertEquals("2 products", bar.productsCount.text.toString())
        bar.cartContainer.performClick()
        runUntil { innerScreen() is CartFragment }
        assertTrue(innerScreen() is CartFragment)
        controller.get().onBackPressedDispatcher.onBackPressed()
        runUntil { (innerScreen() as? MenuFragment)?.view != null && bar.root.visibility == View.VISIBLE }
        assertEquals("2 products", bar.productsCount.text.toString())
        val shared = ViewModelProvider(controller.get())[SharedViewModel::class.java]
        // The shared view model is scoped to the activity; after returning from the cart,
        // cartCount must still have exactly one subscriber, showing that the menu did not
        // subscribe twice.
        assertEquals(1, shared.cartCount.subscriptionCount.value)
        // The condition never holds; this only lets pending loads run before counting begins.
        runUntil(20) { false }
        var loads = 0
        // Counts the cart loads that follow a single menuEvent; the check below allows exactly
        // one.
        menu.viewLifecycleOwner.lifecycleScope.launch { shared.cartUpdates.collect { loads++ } }
        MenuFragment.menuEvent.value = true
        runUntil { loads > 0 }
        runUntil(20) { false }
        assertEquals(1, loads)
    }

    /** Taps the nearest clickable view around the one that shows [text] in [root]. */
    private fun tap(root: View, text: String) {
        // first() throws if no view shows the text; the loop then climbs the parents until it
        // reaches a clickable view, since the text view itself may not be clickable.
        var view: View? = ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first()
        while (view?.isClickable == false) view = view.parent as? View
        view!!.performClick()
    }

    /**
     * The options sheet is expected to be the first fragment in the given fragment's child
     * manager.
     */
    private fun Fragment.optionsSheet() = childFragmentManager.fragments.firstOrNull() as? ProductOptionSheetFragment

    @Test
    fun aSearchResultsOptionsSheetAddsItAndTheBarCountsIt() {
        start()
        menu.binding!!.menuItems.performClick()
        runUntil { (innerScreen() as? MenuSearchFragment)?.view != null }
        val search = innerScreen() as MenuSearchFragment
        search.viewBinding().toolbarLayout.etSearch.run { setText("Cheesecake"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        runUntil { search.viewBinding().recyclerView.findViewHolderForAdapterPosition(0) != null }
        search.viewBinding().recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        runUntil { search.optionsSheet()?.binding != null }
        // The sheet's total action adds the product with its chosen options, and the bar then
        // counts it.
        search.optionsSheet()!!.binding!!.cartTotalView.findViewById<View>(R.id.cartTotalAction)!!.performClick()
        runUntil { (innerScreen() as? MenuFragment)?.view != null && bar.root.visibility == View.VISIBLE }
        assertEquals("1 products", bar.productsCount.text.toString())
    }

    @Test
    fun aTabsProductOpensItsOptionsSheetWhichAddsIt() {
        start()
        menu.binding!!.tabLayout.getTabAt(1)!!.select()
        runUntil { page() == listOf("Cheesecake", "Brownie") }
        val tab = menu.childFragmentManager.findFragmentByTag("f1")!!
        (tab.view as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        runUntil { tab.optionsSheet()?.binding != null }
        tab.optionsSheet()!!.binding!!.cartTotalView.findViewById<View>(R.id.cartTotalAction)!!.performClick()
        runUntil { bar.root.visibility == View.VISIBLE }
        assertEquals("1 products", bar.productsCount.text.toString())
    }

    @Test
    fun aCartItemsOptionsSheetChangesTheItem() {
        start()
        addToCart(203)
        bar.cartContainer.performClick()
        runUntil { (innerScreen() as? CartFragment)?.view?.findViewById<View>(R.id.btnItemOptions) != null }
        val cart = innerScreen() as CartFragment
        cart.requireView().findViewById<View>(R.id.btnItemOptions)!!.performClick()
        runUntil { cart.optionsSheet()?.binding != null }
        val sheet = cart.optionsSheet()!!.binding!!
        // Picks the Caramel option in the item's sheet before confirming.
        tap(sheet.root, "Caramel")
        sheet.cartTotalView.findViewById<View>(R.id.cartTotalAction)!!.performClick()
        runUntil { cart.optionsSheet() == null }
        // The changed item shows its new option line and a price of 25.00 SAR.
        runUntil { ArrayList<View>().also { cart.requireView().findViewsWithText(it, "Options: Caramel", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
        assertTrue(ArrayList<View>().also { cart.requireView().findViewsWithText(it, "25.00 SAR", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty())
    }

    @Test
    fun anEmptyCartHidesTheBarAndACartWithoutTotalChangesNothing() {
        start()
        runUntil { !bar.cartContainer.isEnabled }
        assertEquals(View.GONE, bar.root.visibility)
        // A cart that has a product but no total keeps the bar hidden and the container disabled.
        menu.handleAction(CartLoaded(BaseModel(data = CartModel(arrayListOf(ProductDetails(1))))))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, bar.root.visibility)
        assertFalse(bar.cartContainer.isEnabled)
    }

    @Test
    fun sendOrderOpensTheCartsCheckoutPage() {
        start()
        addToCart(202)
        bar.btnSendOrder.performClick()
        // Reads the last URL loaded by the checkout WebView through its Robolectric shadow; it is
        // null until the page loads.
        val page = { (innerScreen() as? CheckoutFragment)?.binding?.webView?.let { shadowOf(it as WebView).lastLoadedUrl } }
        runUntil { page() != null }
        assertTrue(page()!!.startsWith("${backend.url}checkout/"))
    }

    @Test
    fun zendeskInTheSettingsShowsTheRoundChatIcon() {
        start()
        // With the chat set in the seed's settings the icon shows, and tapping it raises the
        // chat's toast.
        val icon = menu.binding!!.icElmerioAiChat
        assertEquals(View.VISIBLE, icon.visibility)
        icon.performClick()
        assertEquals("Zendesk chat", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withoutZendeskThereIsNoChatIcon() {
        // A settings file with no chat entry hides the icon.
        start(seed("settings.json" to """{"store": {"name": "Elm Corner", "id": 1}}"""))
        assertEquals(View.GONE, menu.binding!!.icElmerioAiChat.visibility)
    }

    @Test
    fun theMenuOpensOnTheBranchesWithTheirStateAndTimes() {
        start(pickBranch = false)
        click(branches()!!.binding!!.otherView)
        assertEquals(listOf("Downtown", "available", "Processing time 20 min", "Airport", "Closed", "Opens 09:00 - 17:00"), rowTexts())
    }

    @Test
    fun savingAPickedBranchStoresItAndOpensTheMenuAndSaveFollowsTheTabShown() {
        start(pickBranch = false)
        val binding = branches()!!.binding!!
        click(binding.otherView)
        // Save stays disabled until a branch is picked, is disabled again on the delivery view,
        // and is enabled again when the test switches back to otherView, where the pick is kept.
        assertFalse(binding.saveButton.isEnabled)
        click(row("Downtown"))
        assertEquals(listOf("Downtown"), branches()!!.branchAdapter.items.filter { it.isSelected }.map { it.name })
        assertTrue(binding.saveButton.isEnabled)
        click(binding.deliveryTypeView)
        assertFalse(binding.saveButton.isEnabled)
        click(binding.otherView)
        click(binding.saveButton)
        runUntil { innerScreen() is MenuFragment }
        assertTrue(innerScreen() is MenuFragment)
        // The saved branch is stored as JSON under branchKey, and that JSON includes the picked
        // branch's name.
        assertTrue(runBlocking { component.store.observeValue(DataStoreManager.branchKey, "").first() }.contains("\"name\":\"Downtown\""))
    }

    @Test
    fun aPickedRowIsTheOneSelectedRowOfBothLists() {
        start(login = mona, pickBranch = false)
        val screen = branches()!!
        // The customer's addresses load separately from the branches.
        runUntil { screen.branchesAdapter.items.isNotEmpty() }
        click(row("Home"))
        click(screen.binding!!.otherView)
        click(row("Downtown"))
        // Picking Downtown after Home leaves Downtown as the only selected row across both
        // adapters.
        assertEquals(listOf("Downtown"), (screen.branchAdapter.items + screen.branchesAdapter.items).filter { it.isSelected }.map { it.name })
    }

    @Test
    fun detailsOpensTheBranchDetailsSheet() {
        start(pickBranch = false)
        click(branches()!!.binding!!.otherView)
        click(row("Airport").findViewById(R.id.btnDetails)!!)
        // The details button adds the sheet to the branches screen's child manager.
        val sheet = branches()!!.childFragmentManager.fragments.filterIsInstance<BranchDetailsSheetFragment>().single().binding!!
        assertEquals(listOf("Airport", "Closed", "Opens 09:00 - 17:00"), listOf(sheet.tvName, sheet.tvIsOpen, sheet.tvTime).map { it.text.toString() })
    }

    @Test
    fun aReboundRowShowsOnlyItsOwnBranchsStateAndTimeOrAddress() {
        start(pickBranch = false)
        // Creates a holder directly and rebinds it three times: an address branch, an open branch,
        // and then a plain branch. This checks that no text carries over from one bind to the
        // next.
        val row = branches()!!.branchAdapter.createViewHolder(branches()!!.binding!!.recyclerView, 0) as BranchViewHolder
        val words = component.languageWords()
        row.bind(Branch(name = "Home", formatted = Branch.Formatted("12 Olaya St, Riyadh")), false, words)
        row.bind(Branch(name = "Mall", isOpen = true), true, words)
        // The open branch with no time shows "available" and an empty time, not the previous
        // branch's address.
        assertEquals(listOf("Mall", "available", ""), with(row.binding) { listOf(tvName, tvIsOpen, tvTime) }.map { it.text.toString() })
        assertEquals(View.VISIBLE, row.binding.tvIsOpen.visibility)
        row.bind(Branch(name = "Work"), false, words)
        assertEquals("", row.binding.tvTime.text.toString())
    }

    @Test
    fun aGuestLoadsNoAddressesAndTheAddRowOpensTheAddressScreenWithoutAPrompt() {
        start(pickBranch = false)
        // A guest's list holds only the add-address row, since no addresses are loaded.
        assertEquals(listOf("Add new address"), rows().map { it.findViewById<TextView>(R.id.text)!!.text.toString() })
        click(row("Add new address"))
        runUntil { (innerScreen() as? AddNewAddressFragment)?.view != null }
        val address = innerScreen() as AddNewAddressFragment
        assertEquals("Add new address", address.binding!!.tvTitle.text.toString())
        assertFalse(address.requireArguments().getBoolean("isHavePermissions"))
        assertNull(shadowOf(controller.get()).lastRequestedPermission)
        // No permission was requested, and the backend served no address loads.
        assertEquals(0, backend.addressLoads)
    }

    @Test
    fun aCustomersAddRowAsksForTheLocationAndPassesTheAnswerOn() {
        start(login = mona, pickBranch = false)
        click(row("Add new address"))
        runUntil { shadowOf(controller.get()).lastRequestedPermission != null }
        val request = shadowOf(controller.get()).lastRequestedPermission
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in request.requestedPermissions)
        // Answers the location request by granting every permission asked for; the address screen
        // then receives isHavePermissions as true.
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        runUntil { innerScreen() is AddNewAddressFragment }
        assertTrue((innerScreen() as AddNewAddressFragment).requireArguments().getBoolean("isHavePermissions"))
    }

    @Test
    fun anAddressesOptionsRemoveItOrEditIt() {
        start(login = mona, pickBranch = false)
        val screen = branches()!!
        runUntil { screen.branchesAdapter.items.size == 2 }
        // The location permissions are granted before the options are opened.
        shadowOf(controller.get()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        fun options(name: String): EditOrRemoverBranchBottomSheetFragment {
            click(row(name).findViewById(R.id.btnOptions)!!)
            // Dismissed sheets may still be in the manager, so the one whose view exists is the
            // sheet on screen.
            return screen.childFragmentManager.fragments.filterIsInstance<EditOrRemoverBranchBottomSheetFragment>().single { it.view != null }
        }
        click(options("Work").binding!!.btnRemove)
        runUntil { screen.branchesAdapter.items.size == 1 }
        // After Work is removed, only Home remains, with its address.
        assertEquals(listOf("Home", "12 Olaya St, Riyadh"), rowTexts())
        click(options("Home").binding!!.btnEdit)
        runUntil { innerScreen() is AddNewAddressFragment }
        assertEquals("Home", (innerScreen() as AddNewAddressFragment).requireArguments().getParcelable<Branch>("branch")!!.name)
    }

    @Test
    fun theAddressScreensResultReloadsTheLists() {
        start(login = mona, pickBranch = false)
        runUntil { backend.addressLoads > 0 }
        val loads = backend.addressLoads
        // Posts the result as the address screen would; the branches screen answers with exactly
        // one more address load.
        branches()!!.parentFragmentManager.setFragmentResult(BranchesFragment.ADDRESS_RESULT, Bundle())
        runUntil { backend.addressLoads > loads }
        assertEquals(loads + 1, backend.addressLoads)
    }

    @Test
    fun aFailedBranchesCallShowsTheErrorThenTheListsThreeSecondsLater() {
        branchesFailures = 1
        start(pickBranch = false)
        assertEquals("branches are not available", ShadowToast.getTextOfLatestToast())
        click(branches()!!.binding!!.otherView)
        // After the error toast, the branches list still fills with both branches.
        assertEquals(listOf("Downtown", "Airport"), branches()!!.branchAdapter.items.map { it.name })
    }
}
