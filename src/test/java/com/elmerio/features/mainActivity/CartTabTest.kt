/*
 * Tests the Cart tab under Robolectric: the app starts in English, waits for a cart id, adds
 * products through the cart repository off the main thread, selects the tab, then inspects
 * CartFragment's adapter and rows. Rows are read by creating and binding a fresh view holder from
 * the adapter rather than reading attached views, so any row can be checked wherever it sits in
 * the list. Tests cover totals, quantity, removal, notes, file upload, checkout, coupons and a
 * loyalty exchange against the backend, and the adapter's display rules fed straight through
 * handleEvent.
 */
package com.elmerio.features.mainActivity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cart.adapter.CartItemType
import app.di.AppComponent
import app.di.store
import bindings.CartItemBinding
import bindings.CartSummaryBinding
import bindings.CouponBinding
import bindings.LoyaltyProgramBinding
import cart.CartUpdatedEvent
import cartitem.CartItemViewHolder
import com.elmerio.R
import com.elmerio.features.store.cart.CartFragment
import com.elmerio.features.store.cart.subControllers.DeleteCartProductSheetFragment
import com.elmerio.features.store.cart.subControllers.SpecialOfferSheetFragment
import com.elmerio.features.store.cart.subControllers.UploadImagesSheetFragment
import com.elmerio.features.store.cart.subControllers.WriteNoteSheetFragment
import com.elmerio.features.store.checkout.CheckoutFragment
import com.elmerio.models.CartModel
import com.elmerio.models.Price
import com.elmerio.models.ProductDetails
import com.elmerio.models.ProductOption
import com.elmerio.models.SelectedOption
import com.google.android.material.bottomnavigation.BottomNavigationView
import holders.CartSummaryViewHolder
import holders.CouponViewHolder
import holders.LoyaltyProgramViewHolder
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.ScreenTest
import java.io.File
import java.net.URL

/** The Cart tab's jobs, against the backend stand-in, on a cart the tests fill. */
@RunWith(RobolectricTestRunner::class)
class CartTabTest : ScreenTest() {
    /**
     * Set by openCart; a test that reads it first throws UninitializedPropertyAccessException.
     */
    private lateinit var cart: CartFragment

    /** Starts the app in English (stored before the start, which may read the languages before it stores them), puts [items] (product id to quantity) in its cart, then opens the Cart tab. */
    private fun openCart(vararg items: Pair<Long, Int>, beforeTab: () -> Unit = {}) {
        chooseEnglish()
        controller.setup()
        // Waits for a non-zero stored cart id so the items go into the cart made at start.
        shownStore { runBlocking { component.cartDataStore().request().first().cartId } != 0L }
        val repository = AppComponent.provideCartRepository(component)
        // collect() drains each addItem flow, so every add finishes before the next starts and
        // before the tab opens.
        offMain { items.forEach { (id, quantity) -> repository.addItem(id, quantity, "", null).collect() } }
        // Runs after the items are added and before the tab opens, the point where the
        // backend-down test stops the backend.
        beforeTab()
        screen()!!.requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = 2
        runUntil { screen()!!.childFragmentManager.fragments.any { it is CartFragment && it.view != null } }
        // single throws unless exactly one CartFragment is present.
        cart = screen()!!.childFragmentManager.fragments.filterIsInstance<CartFragment>().single()
        // Only waits for item rows when items were added; an empty cart never shows them.
        if (items.isNotEmpty()) runUntil { CartItemType.CartItems in cart.adapter.items }
    }

    /** Waits for the cart to change, through [action]. */
    private fun changed(action: () -> Unit) {
        // toList copies the products, so the later comparison is against the state before the
        // action.
        val before = cart.adapter.cartProducts.toList()
        action()
        runUntil { cart.adapter.cartProducts != before }
    }

    /** The [nth] row of [type], as the adapter binds it. */
    private fun row(type: CartItemType, nth: Int = 0): RecyclerView.ViewHolder {
        // Picks the nth position holding type; for [ItemsTotal, CartItems, CartItems, ...] and nth
        // 1 that is position 2; it throws when fewer rows of the type exist.
        val position = cart.adapter.items.withIndex().filter { it.value == type }[nth].index
        // The view type passed is the enum's ordinal; the holder is bound but never attached, so
        // it shows only what binding sets.
        return cart.adapter.createViewHolder(cart.binding!!.rvCart, type.ordinal).also { cart.adapter.bindViewHolder(it, position) }
    }

    private fun item(nth: Int = 0): CartItemBinding = (row(CartItemType.CartItems, nth) as CartItemViewHolder).binding
    private fun summary(): CartSummaryBinding = (row(CartItemType.Summary) as CartSummaryViewHolder).binding
    private fun coupon(): CouponBinding = (row(CartItemType.Coupon) as CouponViewHolder).binding
    /**
     * Both steps act on one coupon row, since each coupon() call builds a new one.
     */
    private fun applyCoupon(code: String) = coupon().run {
        etCoupon.setText(code)
        tvApplyCoupon.performClick()
    }
    private fun loyalty(): LoyaltyProgramBinding = (row(CartItemType.LoyaltyProgram) as LoyaltyProgramViewHolder).binding
    /**
     * Checks the view's own visibility rather than isShown, which is false for the detached
     * holders row() builds; empty texts are kept.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOfNotNull((view as? TextView)?.text?.toString())
    }
    /**
     * The most recently added sheet of type T, or null when none is open.
     */
    private inline fun <reified T> sheet() = cart.childFragmentManager.fragments.filterIsInstance<T>().lastOrNull()

    @Test
    fun theCartShowsItsItemsThenTheSummary() {
        openCart(101L to 2, 102L to 1)
        // Two products give two item rows between the total row and the coupon, summary and
        // loyalty rows.
        assertEquals(listOf(CartItemType.ItemsTotal, CartItemType.CartItems, CartItemType.CartItems, CartItemType.Coupon, CartItemType.Summary, CartItemType.LoyaltyProgram), cart.adapter.items)
        // Child 1 of the quantity view holds the count; 95.00 x 2 gives 190.00.
        with(item()) { assertEquals(listOf("Espresso beans 1kg", "95.00 SAR", "2", "190.00 SAR"), listOf(tvProductName, tvPrice, quantityView.getChildAt(1), tvTotalPrice).map { (it as TextView).text.toString() }) }
        // drop(1) skips the summary's first text; 190.00 plus 30.00 for the tea gives 220.00.
        assertEquals(listOf("Items total", "220.00 SAR", "Total to pay", "220.00 SAR"), texts(summary().root).drop(1))
    }

    @Test
    fun anEmptyCartHasNoItemRows() {
        openCart()
        // With no items openCart did not wait for the adapter, so this waits for its first list.
        runUntil { cart.adapter.items.isNotEmpty() }
        assertEquals(listOf(CartItemType.Empty), cart.adapter.items)
        assertTrue("Your cart is empty" in texts(cart.binding!!.emptyView))
    }

    @Test
    fun withTheBackendDownTheCartSaysSoAndListsNothing() {
        openCart(beforeTab = { backend.stop() })
        runUntil { cart.binding!!.emptyView.visibility == View.VISIBLE }
        assertTrue("Could not reach the store" in texts(cart.binding!!.emptyView))
        // Both an empty list and a toast are required.
        assertTrue(cart.adapter.items.isEmpty() && ShadowToast.getTextOfLatestToast() != null)
    }

    @Test
    fun aQuantityChangeTakesTheBackendsTotals() {
        openCart(101L to 2)
        changed { item().quantityView.findViewById<View>(R.id.quantityPlus)!!.performClick() }
        // One more than 2 makes 3, and 3 x 95.00 gives 285.00.
        assertEquals("285.00 SAR", item().tvTotalPrice.text.toString())
        assertEquals(3, cart.adapter.itemCount)
    }

    @Test
    fun aRemovedItemLeavesTheCart() {
        openCart(101L to 2, 102L to 1)
        item().btnRemoveItem.performClick()
        runUntil { sheet<DeleteCartProductSheetFragment>()?.binding != null }
        changed { sheet<DeleteCartProductSheetFragment>()!!.binding!!.btnConfirm.performClick() }
        assertEquals(listOf("Green tea 100g"), cart.adapter.cartProducts.map { it.name })
        // Only the tea remains, so the cart's price is its 30.0.
        assertEquals(30.0, cart.adapter.price!!.amount!!, 0.0)
    }

    @Test
    fun aSavedNoteMarksTheItem() {
        openCart(101L to 1)
        item().tvWriteNote.performClick()
        runUntil { sheet<WriteNoteSheetFragment>()?.binding != null }
        sheet<WriteNoteSheetFragment>()!!.binding!!.noteEdit.setText("Grind it fine")
        changed { sheet<WriteNoteSheetFragment>()!!.binding!!.btnSave.performClick() }
        assertEquals("Grind it fine", cart.adapter.cartProducts[0].notes)
        // The write-note icon changes to the same glyph the upload test expects.
        assertEquals("\ueb81", item().tvWriteNote.icon)
    }

    @Test
    fun anUploadedFileMarksTheItem() {
        openCart(101L to 1)
        item().tvUploadImage.performClick()
        runUntil { sheet<UploadImagesSheetFragment>()?.binding != null }
        sheet<UploadImagesSheetFragment>()!!.binding!!.btnChooseFile.performClick()
        val picked = File.createTempFile("receipt", ".txt").apply { writeText("a test file") }
        // The choose-file click started an activity for a result; this takes that request.
        val request = shadowOf(controller.get()).nextStartedActivityForResult
        // Returns RESULT_OK with the temp file's URI as the picked file.
        changed { shadowOf(controller.get()).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked))) }
        assertEquals("\ueb81", item().tvUploadImage.icon)
    }

    @Test
    fun theTotalBarOpensTheCheckoutPageOfThisCart() {
        openCart(102L to 1)
        runUntil { cart.binding!!.cartTotalView.visibility == View.VISIBLE }
        cart.binding!!.cartTotalView.findViewById<View>(R.id.cartTotalAction)!!.performClick()
        // The last URL the checkout page's WebView loaded, null until it loads one.
        val page = { (screen() as? CheckoutFragment)?.binding?.webView?.let { shadowOf(it).lastLoadedUrl } }
        runUntil { page() != null }
        // The page is the backend's checkout path for cart 1.
        assertEquals("${backend.url}checkout/1", page())
        // Reads the page from the backend and expects the cart's single tea line.
        assertTrue("Green tea 100g x 1" in URL(page()).readText())
    }

    @Test
    fun aCouponDiscountsTheCartAndLocksItsField() {
        openCart(101L to 2)
        applyCoupon("SAVE10")
        runUntil { cart.adapter.appliedCoupon != null }
        // SAVE10 takes 19.00 off 190.00, leaving 171.00.
        assertTrue("- 19.00 SAR" in texts(summary().root) && "171.00 SAR" in texts(summary().root))
        // Once a coupon is applied its field is disabled.
        assertFalse(coupon().etCoupon.isEnabled)
    }

    @Test
    fun anUnknownCouponShowsTheBackendsMessage() {
        openCart(101L to 2)
        applyCoupon("SAVE11")
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The coupon SAVE11 is not valid", ShadowToast.getTextOfLatestToast())
        // A rejected code leaves no coupon applied.
        assertEquals(null, cart.adapter.appliedCoupon)
    }

    @Test
    fun aRemovedCouponGivesTheFullPriceBack() {
        openCart(101L to 2)
        applyCoupon("SAVE10")
        runUntil { cart.adapter.appliedCoupon != null }
        coupon().tvRemoveCoupon.performClick()
        runUntil { cart.adapter.appliedCoupon == null }
        // Removing the coupon brings the price back to the full 2 x 95.00.
        assertEquals(190.0, cart.adapter.price!!.amount!!, 0.0)
        assertTrue(coupon().etCoupon.isEnabled)
    }

    @Test
    fun theSheetsMergedButtonsCloseThem() {
        openCart(101L to 1)
        item().tvWriteNote.performClick()
        runUntil { sheet<WriteNoteSheetFragment>()?.binding != null }
        sheet<WriteNoteSheetFragment>()!!.binding!!.btnClose.performClick()
        item().layoutSpecialOffer.performClick()
        runUntil { sheet<SpecialOfferSheetFragment>()?.binding != null }
        sheet<SpecialOfferSheetFragment>()!!.binding!!.btnClose.performClick()
        runUntil { sheet<WriteNoteSheetFragment>() == null && sheet<SpecialOfferSheetFragment>() == null }
        // Both sheets closed leaves no child fragments in the cart.
        assertTrue(cart.childFragmentManager.fragments.isEmpty())
    }

    /**
     * Builds a product named P plus its id at 10.0 with quantity 1; with options it carries one
     * option whose single value 7 is sold out when soldOutOption is set, and that value is
     * selected.
     */
    private fun product(id: Long, available: Int?, limit: Int? = null, options: Boolean = false, soldOutOption: Boolean = false) = ProductDetails(
        id = id, name = "P$id", price = Price(10.0), availableQuantity = available, unlimitedQunatity = false, hideQuantity = false, maxItemsPerUser = limit, quantity = 1,
        options = if (options) arrayListOf(ProductOption(1, arrayListOf(ProductOption.OptionValue(7, soldOutOption)))) else ArrayList(),
        selectedOptions = if (options) arrayListOf(SelectedOption(value = 7.0)) else ArrayList(),
    )

    @Test
    fun anExchangeInTheLoyaltySheetReloadsTheCartWithItsPrizeAndThePointsLeft() {
        // The login is saved before start so the cart loads with the user's loyalty points.
        runBlocking { component.userRepository().saveLogin(com.elmerio.models.LoginModel(true, "t-mona", "r")) }
        openCart(101L to 1)
        runUntil { loyalty().tvLoyaltyPoints.text == "300" }
        loyalty().tvLoyaltyDetails.performClick()
        runUntil { sheet<com.elmerio.features.store.loyaltyProgram.LoyaltyProgramSheetFragment>()?.view?.let { "Free shipping · 100 points" in texts(it) } == true }
        val prize = sheet<com.elmerio.features.store.loyaltyProgram.LoyaltyProgramSheetFragment>()!!.binding!!.recyclerView!!.getChildAt(0)
        // Follows the first-child chain from the prize row to the first view with a click listener
        // and clicks it.
        generateSequence(prize) { (it as? android.view.ViewGroup)?.getChildAt(0) }.first { it.hasOnClickListeners() }.performClick()
        // 300 points less the 100-point prize leaves 200.
        runUntil { loyalty().tvLoyaltyPoints.text == "200" }
        assertEquals("200", loyalty().tvLoyaltyPoints.text.toString())
        assertEquals("You redeemed 100 points for free shipping", loyalty().tvLoyaltyPointsMessage.text.toString())
    }

    @Test
    fun theAdapterRules() {
        // An empty cart, so the events below alone decide the rows.
        openCart()
        val items = arrayListOf(
            product(1, 1), product(2, 1, options = true, soldOutOption = true), product(3, 0, options = true), product(4, 0), product(5, 4, limit = 0), product(6, 4),
            product(7, 4).apply { discountDetails = ProductDetails.DiscountDetails(isFree = true) },
            product(8, 4).apply { discountDetails = ProductDetails.DiscountDetails(itemTotalPrice = Price(8.0), specialPrice = Price(8.0)); regularPrice = Price(10.0) },
            product(9, 4).apply { hideQuantity = true; quantity = 2 },
        )
        // Fed straight to the fragment with no backend: nine products, 80.0 for both totals and
        // 120 points with a 100-point prize.
        cart.handleEvent(CartUpdatedEvent(CartModel(items, Price(80.0), Price(80.0), loyaltyProgram = CartModel.LoyaltyProgram(120, CartModel.Prize(1, "free_shipping", 100)))))
        val tags = (0..3).map { texts(item(it).tagView).last() }
        // In order: 1 left, an option sold out, none left with options, and none left without.
        assertEquals(listOf("Last product available", "available options other", "Options ran out", "Out of stock"), tags)
        // Product 5 has limit 0 and 4 available, giving a max of 4; product 6 has no limit and
        // gives 999.
        assertEquals(listOf(4, 999), listOf(item(4).quantityView.maxQuantity, item(5).quantityView.maxQuantity))
        assertEquals(listOf("Free", "Free"), listOf(item(6).tvPrice.text, item(6).tvTotalPrice.text).map { it.toString() })
        // The special price 8.00 is shown against the regular 10.00; with quantity 1 the total is
        // 8.00.
        assertEquals(listOf("8.00 SAR", "10.00 SAR", "8.00 SAR"), listOf(item(7).tvPrice, item(7).tvPreviousPrice, item(7).tvTotalPrice).map { it.text.toString() })
        // Quantity 2 at 10.0 gives 20.00 even with the quantity hidden.
        assertEquals("20.00 SAR", item(8).tvTotalPrice.text.toString())
        // In the first model, which carries a prize but no coupon, the coupon entry is gone.
        assertEquals(View.GONE, coupon().layoutCouponEntry.visibility)
        cart.handleEvent(CartUpdatedEvent(CartModel(items, Price(80.0), Price(72.0), loyaltyProgram = CartModel.LoyaltyProgram(120), coupon = CartModel.Coupon("SAVE10"))))
        // With SAVE10 applied, a total of 72.0 and no prize, the message that loyalty points
        // cannot be used shows.
        assertEquals(View.VISIBLE, loyalty().tvCantUseLoyaltyPoints.visibility)
    }
}
