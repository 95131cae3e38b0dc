/*
 * Drives the product page and the sheets it opens against the test backend: headers and rows per
 * design, comments, the options sheet, cart adds, quick buy and quick order, gifting,
 * installments, size guides, tags and sharing. open boots the store once per test, may write a
 * design into the shared AppConfig, and then navigates to a product id. row scrolls the details
 * list to a position and returns its holder once laid out. Sheets are found by fragment tag, and
 * results are checked on screen texts, toasts or what the backend recorded, with seed files edited
 * first where a test needs another answer.
 */
package com.elmerio.features.mainActivity

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import android.view.ViewGroup
import app.di.AppConfig
import com.elmerio.features.authentication.hostLoginSheet.HostLoginSheetFragment
import com.elmerio.features.store.allComments.subControllers.AllCommentsSheetFragment
import com.elmerio.features.store.allComments.subControllers.ReportCommentSheetFragment
import com.elmerio.features.store.productDetails.subControllers.imageSliderZoom.ImageSliderZoomSheetFragment
import com.elmerio.models.LoginModel
import kotlinx.coroutines.runBlocking
import app.productdetails.ui.DescriptionViewHolder
import app.productdetails.ui.DetailsTabListener
import app.productdetails.ui.OptionsViewHolder
import app.productdetails.ui.ProductDetailsFragment2
import app.productdetails2.ActionPanel
import app.productdetails2.ProductViewHolder
import app.productdetails2.SecondaryActionPanel
import com.elmerio.R
import com.elmerio.features.store.productDetails.ProductDetailsFragment
import com.elmerio.features.store.productDetails.subControllers.CustomViewFromWebViewSheetFragment
import com.elmerio.features.store.productDetails.subControllers.InstallmentsBottomSheetFragment
import com.elmerio.features.store.productDetails.subControllers.MoreProductDetailsSheetFragment
import com.elmerio.features.store.productDetails.subControllers.ProductGroupSheetFragment
import com.elmerio.features.store.productDetails.subControllers.ProductTagsBottomSheetFragment
import com.elmerio.features.store.productDetails.subControllers.QuickOrderSheetFragment
import com.elmerio.features.store.productDetails.subControllers.giftingSystem.GiftingSystemSheetFragment
import com.elmerio.features.store.productDetails.subControllers.sizeGuide.SizeGuideSheetFragment
import com.elmerio.features.store.productOptions.ProductOptionSheetFragment
import com.elmerio.features.store.notifyMe.NotifyMeSheetFragment
import com.elmerio.models.appArchitecture.ComponentsStyle
import com.elmerio.models.appArchitecture.ComponentsStyle.ProductDetailsType
import kotlinx.coroutines.flow.first
import holders.OptionViewHolder
import sections.ButtonPanel
import sections.ConsistedProductsViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import com.elmerio.features.store.productOptions.subControllers.SelectColorBottomSheetFragment
import com.elmerio.views.widgets.ColorPickerView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.ScreenTest
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProductDetailsScreenTest : ScreenTest(copied = true, tries = 100) {
    /**
     * Ensures controller.setup() runs only in the first open of a test.
     */
    private var started = false

    /** Starts the store, then opens product [id] in [design] (the seed's when null), as a cell does. */
    private fun open(id: Long, design: ProductDetailsType? = null): ProductDetailsFragment {
        if (!started) {
            started = true
            controller.setup()
            // The store counts as ready once the shown screen has a non-empty tv_title text.
            shownStore { screen()!!.view?.findViewById<TextView>(R.id.tv_title)?.text?.isNotEmpty() == true }
        }
        // The design is written into the shared AppConfig and stays there for later opens in the
        // same test; a null design leaves the current value as it is.
        if (design != null) AppConfig.appData.productDetails = ComponentsStyle(type = design)
        val before = screen()
        // Navigates by id from whatever screen is shown, as a product cell does.
        NavHostFragment.findNavController(before!!).navigate(R.id.productDetailsFragment, bundleOf("product_id" to id))
        // Comparing with the earlier screen rules out a ProductDetailsFragment already on top, for
        // example when the same product is opened twice; the first row being laid out is taken as
        // loaded.
        runUntil { screen() !== before && (screen() as? ProductDetailsFragment)?.binding?.rvDetails?.findViewHolderForAdapterPosition(0) != null }
        return screen() as ProductDetailsFragment
    }

    /**
     * Scrolls first because an off-screen position has no holder, then returns the holder once it
     * is laid out.
     */
    private fun ProductDetailsFragment.row(position: Int) = binding!!.rvDetails.run { scrollToPosition(position); runUntil { findViewHolderForAdapterPosition(position) != null }; findViewHolderForAdapterPosition(position)!! }

    /**
     * A TextView is a leaf that gives its own text, a group gives its children's texts
     * depth-first, and any other view gives nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * True when the app's cache folder holds api-cache/ProductDetails_<id>.json.
     */
    private fun File.cached(id: Long) = File(RuntimeEnvironment.getApplication().cacheDir, "api-cache/ProductDetails_$id.json").exists()

    @Test
    fun aProductShowsItsImagesNameAndPriceThenItsDescriptionBrandAndComments() {
        val screen = open(101, ProductDetailsType.NewDesign)
        // Product 101 in the new design shows two images, and its header carries name, price and a
        // quantity line with the total for one.
        assertEquals(2, screen.imagesAdapter.itemCount)
        val header = screen.row(0).itemView.texts()
        assertTrue(header.toString(), header.containsAll(listOf("Espresso beans 1kg", "95.00 SAR", "Quantity: 1 (95.00)")))
        val details = screen.row(2).itemView.texts()
        assertTrue(details.toString(), details.containsAll(listOf("Dark roasted Brazilian beans for espresso.", "Sara: Rich and smooth")))
        // Rows 5 and 8 are scrolled into view before their texts are read; row 8 must hold exactly
        // the brand name and its line.
        screen.binding!!.rvDetails.scrollToPosition(5)
        runUntil { screen.binding!!.rvDetails.findViewHolderForAdapterPosition(5) != null }
        assertTrue(screen.row(5).itemView.texts().contains("10% off with Elm Bank"))
        screen.binding!!.rvDetails.scrollToPosition(8)
        runUntil { screen.binding!!.rvDetails.findViewHolderForAdapterPosition(8) != null }
        assertEquals(listOf("Elm Roasters", "Roasted in town"), screen.row(8).itemView.texts())
    }

    /** Opens product 101's comments sheet from its header's "All comments", signed in as Mona when [signedIn], once its five comments are listed. */
    private fun comments(signedIn: Boolean = false): AllCommentsSheetFragment {
        if (signedIn) runBlocking { component.userRepository().saveLogin(LoginModel(true, "t-mona")) }
        val screen = open(101)
        // The header's comments link opens the sheet under the tag AllCommentsSheetFragment.
        screen.row(0).itemView.findViewById<View>(R.id.tvComments)!!.performClick()
        // Waiting for five names means the sheet holds its comments, not just its view.
        runUntil { (screen.childFragmentManager.findFragmentByTag("AllCommentsSheetFragment") as? AllCommentsSheetFragment)?.names()?.size == 5 }
        return screen.childFragmentManager.findFragmentByTag("AllCommentsSheetFragment") as AllCommentsSheetFragment
    }

    /**
     * Each comment cell is expected to give exactly five texts with the author first, so chunking
     * by five and taking each chunk's first yields the names; a change in a cell's text count
     * breaks this.
     */
    private fun AllCommentsSheetFragment.names() = binding?.commentsList?.texts()?.chunked(5)?.map { it[0] }

    /**
     * Depth-first search for the first TextView whose text equals text exactly.
     */
    private fun View.find(text: String): View? =
        if (this is TextView && this.text.toString() == text) this else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(text) } }

    private fun AllCommentsSheetFragment.tap(text: String) = requireView().find(text)!!.performClick()

    @Test
    fun allCommentsListsTheProductsCommentsInEachSortWithTheBreakdownAndNoSendCellForAGuest() {
        val sheet = comments()
        assertEquals(listOf("Khaled", "Omar", "Sara", "Lina", "Huda"), sheet.names())
        // Worked example: two 5s, two 4s and one 3 give (10 + 8 + 3) / 5 = 4.2 over 5 comments.
        assertEquals(listOf("★ 4.2 (5)", "5 ★ 2", "4 ★ 2", "3 ★ 1", "2 ★ 0", "1 ★ 0"), sheet.binding!!.layoutRatingBreakdown.texts())
        // A guest gets no send cell while the seed's settings keep guests off.
        assertEquals(View.GONE, sheet.binding!!.sendCommentCell.visibility)
        // Oldest reverses the default order exactly.
        sheet.tap("Oldest")
        runUntil { sheet.names()!![0] == "Huda" }
        assertEquals(listOf("Huda", "Lina", "Sara", "Omar", "Khaled"), sheet.names())
        sheet.tap("Most helpful")
        runUntil { sheet.names()!![0] == "Lina" }
        assertEquals(listOf("Lina", "Sara", "Huda", "Khaled", "Omar"), sheet.names())
        sheet.tap("Close")
        runUntil { !sheet.isAdded }
    }

    @Test
    fun aGuestsLikeOpensTheLoginAndAReportAndAnImageTapWork() {
        val sheet = comments()
        // As a guest, a like opens the login sheet and stores no liked id.
        sheet.tap("Like (7)")
        runUntil { sheet.childFragmentManager.fragments.any { it is HostLoginSheetFragment } }
        assertTrue(runBlocking { sheet.likedCommentsDataStore.likedCommentIds().first() }.isEmpty())
        sheet.binding!!.commentsList.getChildAt(0).findViewById<View>(R.id.btnReport)!!.performClick()
        runUntil { sheet.childFragmentManager.fragments.any { it is ReportCommentSheetFragment && it.view != null } }
        // The report sheet's own button sends the report; the backend records it under key 4 with
        // the reporter guest.
        sheet.childFragmentManager.fragments.first { it is ReportCommentSheetFragment }.requireView().findViewById<View>(R.id.btnReport)!!.performClick()
        runUntil { ShadowToast.getTextOfLatestToast() == "Thank you, the comment was reported" }
        assertEquals(setOf("guest"), backend.reports[4L])
        (sheet.binding!!.commentsList.getChildAt(0).findViewById<ViewGroup>(R.id.imagesList)!!.getChildAt(0)).performClick()
        runUntil { sheet.childFragmentManager.fragments.any { it is ImageSliderZoomSheetFragment && it.view != null } }
    }

    @Test
    fun aSignedInCustomerLikesUnlikesAndSendsAComment() {
        val sheet = comments(signedIn = true)
        // Signed in, a like raises the count from 7 to 8 and stores comment id 3; a second tap
        // undoes both.
        sheet.tap("Like (7)")
        runUntil { sheet.binding!!.commentsList.texts().contains("Liked (8)") }
        assertEquals(listOf(3L), runBlocking { sheet.likedCommentsDataStore.likedCommentIds().first() })
        sheet.tap("Liked (8)")
        runUntil { sheet.binding!!.commentsList.texts().contains("Like (7)") }
        assertTrue(runBlocking { sheet.likedCommentsDataStore.likedCommentIds().first() }.isEmpty())
        assertEquals(View.VISIBLE, sheet.binding!!.sendCommentCell.visibility)
        sheet.binding!!.sendCommentCell.binding.commentEdit.setText("Lovely beans")
        sheet.binding!!.sendCommentCell.binding.btnSend.performClick()
        // The new comment appears as a sixth entry in the list.
        runUntil { sheet.names()?.size == 6 }
        assertEquals("Thank you, your comment was added", ShadowToast.getTextOfLatestToast())
        assertTrue(sheet.binding!!.commentsList.texts().contains("Lovely beans"))
    }

    @Test
    fun guestCommentsShowTheSendCellAndTheBreakdownNeedsTheSummarySetting() {
        // Rewrites the settings seed before the app starts, so guests may comment and the rating
        // summary is off.
        File(data, "settings.json").run { writeText(readText().replace(""""guests": false""", """"guests": true""").replace(""""ratingSummary": true""", """"ratingSummary": false""")) }
        val sheet = comments()
        runUntil { sheet.binding!!.sendCommentCell.visibility == View.VISIBLE }
        assertEquals(View.GONE, sheet.binding!!.layoutRatingBreakdown.visibility)
    }

    @Test
    fun consistedRelatedGiftAndSimilarSectionsShowWhenTheirDataIs() {
        val screen = open(101)
        // Scrolls to p, waits for its holder and returns that row's texts.
        fun texts(p: Int) = screen.binding!!.rvDetails.run { scrollToPosition(p); runUntil { findViewHolderForAdapterPosition(p) != null }; screen.row(p).itemView.texts() }
        assertTrue(texts(3).containsAll(listOf("sub-products", "Show all")))
        // Row 3 carries 10 consisted products.
        assertEquals(10, (screen.row(3) as ConsistedProductsViewHolder).productsAdapter.itemCount)
        assertTrue(texts(6).contains("Green tea 100g"))
        assertTrue(texts(7).contains("Send as a gift"))
        assertTrue(texts(11).contains("Similar products"))
        // In the simple design, row 2 carries the points text instead.
        assertTrue(open(101, ProductDetailsType.SimpleDesign).row(2).itemView.texts().contains("Yours for 100 points"))
    }

    @Test
    fun anotherAnswerRefreshesTheConsistedProductsBankOffersAndInstallmentsRows() {
        val screen = open(102, ProductDetailsType.SimpleDesign)
        val changed = mutableListOf<Int>()
        // Records every position the adapter reports as changed.
        screen.adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { changed += positionStart until positionStart + itemCount }
        })
        // Loads 101 and then 102 into the open page. Each wait needs a new productDetails object
        // and a list with no pending updates or running animation.
        repeat(2) { val before = screen.productDetails; screen.viewModel.loadProduct(101 + it.toLong()); runUntil { screen.productDetails !== before && !screen.binding!!.rvDetails.run { hasPendingAdapterUpdates() || isAnimating } } }
        // Positions 3 and 5 must be among the changed rows, so a new answer rebinds them rather
        // than leaving old data.
        assertTrue(changed.toString(), changed.containsAll(listOf(3, 5)))
        // The installments list still has one decoration after the rebinds, so a rebind adds no
        // second one.
        assertEquals(1, screen.row(2).itemView.findViewById<RecyclerView>(R.id.rvInstallments)!!.itemDecorationCount)
    }

    @Test
    fun theNewDesignsTabsShowTheSelectedTabsContainer() {
        val holder = open(101, ProductDetailsType.NewDesign).row(2) as ProductDetailsFragment2
        // A fresh TabLayout drives the holder's DetailsTabListener, with tabs tagged by the
        // holder's own detailsTag and commentsTag.
        val tabs = TabLayout(holder.itemView.context).apply { addOnTabSelectedListener(DetailsTabListener(holder, this, 0)) }
        tabs.addTab(tabs.newTab().setTag(holder.detailsTag))
        tabs.addTab(tabs.newTab().setTag(holder.commentsTag))
        // Selecting the comments tab hides the details container and shows the comments one.
        tabs.getTabAt(1)!!.select()
        assertEquals(View.GONE to View.VISIBLE, holder.binding.containerDetails.visibility to holder.binding.commentsContainer.visibility)
    }

    @Test
    fun eachDesignDrawsItsHeaderAndItsSecondRow() {
        // Each design maps to the holder classes expected at rows 0 and 2.
        mapOf(
            ProductDetailsType.DefaultDesign to listOf(SecondaryActionPanel::class, DescriptionViewHolder::class),
            ProductDetailsType.NewDesign to listOf(ActionPanel::class, ProductDetailsFragment2::class),
            ProductDetailsType.SimpleDesign to listOf(ProductViewHolder::class, OptionsViewHolder::class),
        ).forEach { (design, holders) ->
            val screen = open(101, design)
            assertEquals(holders, listOf(screen.row(0)::class, screen.row(2)::class))
            assertTrue(screen.row(0).itemView.texts().contains("Espresso beans 1kg"))
        }
    }

    @Test
    fun quickEditInTheDefaultDesignOpensTheOptionsSheet() {
        val screen = open(101, ProductDetailsType.DefaultDesign)
        // The default design's quick edit opens the options sheet under the tag
        // ProductOptionSheetFragment.
        screen.row(2).itemView.findViewById<View>(R.id.tvEditOptions)!!.performClick()
        runUntil { screen.childFragmentManager.findFragmentByTag("ProductOptionSheetFragment") != null }
        assertTrue(screen.childFragmentManager.findFragmentByTag("ProductOptionSheetFragment") is ProductOptionSheetFragment)
    }

    @Test
    fun theOptionsSheetPicksValuesAndThePageListsTheConfirmedOnes() {
        val screen = open(102, ProductDetailsType.DefaultDesign)
        screen.row(2).itemView.findViewById<View>(R.id.tvEditOptions)!!.performClick()
        runUntil { (screen.childFragmentManager.findFragmentByTag("ProductOptionSheetFragment") as? ProductOptionSheetFragment)?.binding != null }
        val sheet = (screen.childFragmentManager.findFragmentByTag("ProductOptionSheetFragment") as ProductOptionSheetFragment).binding!!
        // Finds an option row on the sheet by its shown name.
        fun row(text: String) = sheet.root.rows().first { it.binding.tvOptionName.text == text }.binding
        // Small's amount is hidden before anything is picked.
        assertFalse(row("Small").tvAmount.isShown)
        // 300 ms of main-looper time after each tap lets the selection settle.
        listOf("Large", "Gift wrap", "Honey sticks").forEach { row(it).root.performClick(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) }
        // A row counts as picked when either its radio or its checkbox is checked: Large and Gift
        // wrap are, Small and Honey sticks are not.
        assertEquals(listOf(false, true, true, false), listOf("Small", "Large", "Gift wrap", "Honey sticks").map { row(it).run { rbOption.isChecked || cbOption.isChecked } })
        // The sheet's total for these picks reads 45.00 SAR.
        assertTrue(sheet.root.texts().contains("45.00 SAR"))
        sheet.cartTotalView.findViewById<View>(R.id.cartTotalAction)!!.performClick()
        runUntil { screen.childFragmentManager.findFragmentByTag("ProductOptionSheetFragment") == null }
        // Confirming closes the sheet, and the page's row 2 then lists the confirmed options.
        assertTrue(screen.row(2).itemView.texts().containsAll(listOf("Size: Large", "Extras: Gift wrap")))
    }

    /**
     * Product 102's sheet with no callback, signed in as Mona first when [signedIn]: Large is picked, [beforeConfirm]
     * runs, then its action; gives the sheet and the backend's cart.
     */
    private fun addWithNoCallback(signedIn: Boolean, beforeConfirm: (ProductOptionSheetFragment) -> Unit = {}): Pair<ProductOptionSheetFragment, String> {
        val users = component.userRepository()
        if (signedIn) runBlocking { users.saveLogin(LoginModel(true, "t-mona")) }
        val screen = open(102)
        // Reads the cart id from the cart data store; 0 means no cart yet.
        val cartId = { kotlinx.coroutines.runBlocking { component.cartDataStore().request().first().cartId } }
        // The cart is made on the backend in the background: a slow answer is waited for as long as the other screens wait.
        runUntil(300) { cartId() != 0L }
        // Built with no callback, so on confirm the sheet adds the item itself.
        val sheet = ProductOptionSheetFragment().apply { arguments = bundleOf("product_details" to screen.productDetails, "arg_is_from_product_details" to true) }
        sheet.show(screen.childFragmentManager, "s")
        runUntil { sheet.binding != null }
        sheet.binding!!.root.rows().first { it.binding.tvOptionName.text == "Large" }.itemView.performClick()
        beforeConfirm(sheet)
        sheet.binding!!.cartTotalView.findViewById<View>(R.id.cartTotalAction)!!.performClick()
        // Either the sheet is gone after adding, or it has opened a child such as the login sheet.
        runUntil { sheet.binding == null || sheet.childFragmentManager.fragments.isNotEmpty() }
        // Fetches the backend's cart for that id over HTTP; trimEnd keeps a single slash between
        // the base URL and the path.
        return sheet to java.net.URL(backend.url.trimEnd('/') + "/cart/find?id=${cartId()}").readText()
    }

    @Test
    fun withNoCallbackTheSheetAddsTheItemWithItsOptionsToTheCart() {
        val (_, cart) = addWithNoCallback(signedIn = false)
        assertTrue(cart, cart.contains("\"id\":102") && cart.contains("Large"))
    }

    @Test
    fun signedInTheSheetAddsTheItemThroughAddCartItem() {
        // Signed in, the add closes the sheet, so its binding is null.
        val (sheet, cart) = addWithNoCallback(signedIn = true) { assertTrue(it.isLoggedIn.value) }
        assertTrue(cart, cart.contains("\"id\":102") && cart.contains("Large"))
        assertNull(sheet.binding)
    }

    @Test
    fun eachHeadersAddToCartOpensTheSheetWhoseConfirmAddsTheProduct() {
        // Opens the sheet from the new design's row 2 and row 0 buttons and from the default
        // design's row 0 button, each labelled Add to cart; only the last sheet is confirmed.
        val sheet = listOf(ProductDetailsType.NewDesign to 2, ProductDetailsType.NewDesign to 0, ProductDetailsType.DefaultDesign to 0).map { (design, row) ->
            val screen = open(102, design)
            screen.row(row).itemView.findViewById<TextView>(R.id.btnAddToCart)!!.run { assertEquals("Add to cart", text.toString()); performClick() }
            runUntil { (screen.childFragmentManager.findFragmentByTag("ProductOptionSheetFragment") as? ProductOptionSheetFragment)?.binding != null }
            screen.childFragmentManager.findFragmentByTag("ProductOptionSheetFragment") as ProductOptionSheetFragment
        }.last()
        sheet.binding!!.root.rows().first { it.binding.tvOptionName.text == "Large" }.itemView.performClick()
        sheet.binding!!.cartTotalView.findViewById<View>(R.id.cartTotalAction)!!.performClick()
        runUntil { sheet.binding == null }
        val cart = java.net.URL(backend.url.trimEnd('/') + "/cart/find?id=${runBlocking { component.cartDataStore().request().first().cartId }}").readText()
        assertTrue(cart, cart.contains("\"id\":102") && cart.contains("Large"))
    }

    @Test
    fun aStaleLoginAddsNothingAndOpensTheLogin() {
        val users = component.userRepository()
        // The login is dropped after the sheet has read it as signed in, so the add goes out with
        // a stale login.
        val (sheet, cart) = addWithNoCallback(signedIn = true) { assertTrue(it.isLoggedIn.value); runBlocking { users.saveLogin(LoginModel(false, null)) } }
        // Nothing reaches the cart, and the sheet's only child is the login sheet.
        assertFalse(cart, cart.contains("\"id\":102"))
        assertTrue(sheet.childFragmentManager.fragments.single() is com.elmerio.features.authentication.hostLoginSheet.HostLoginSheetFragment)
    }

    /** The options sheet of [product] opened on [screen] with [args], as the page's "quick edit" does. */
    private fun sheet(screen: ProductDetailsFragment, product: Any? = screen.productDetails, vararg args: Pair<String, Any?>) =
        ProductOptionSheetFragment().apply { arguments = bundleOf("product_details" to product, *args) }.also { it.show(screen.childFragmentManager, "s"); runUntil { it.binding != null } }

    @Test
    fun anOutOfStockVariantShowsNotifyMeAndDisablesTheActionAnotherSetsTheMostQuantity() {
        val screen = open(102)
        val sheet = sheet(screen)
        val views = sheet.binding!!
        // Quantity 9 is set first so that switching to Large has to lower it.
        views.optionsView.setProductQuantity(9)
        views.root.rows().first { it.binding.tvOptionName.text == "Large" }.itemView.performClick()
        // Large allows at most 5, so the quantity drops from 9 to 5.
        assertEquals(5, views.optionsView.getQuantity())
        // Tin 250g selects a variant with no stock: the action is disabled and the out-of-stock
        // alert is shown.
        views.root.rows().first { it.binding.tvOptionName.text == "Tin 250g" }.itemView.performClick()
        val action = views.cartTotalView.findViewById<View>(R.id.cartTotalAction)!!
        assertFalse(action.isEnabled)
        assertTrue(views.cartTotalView.binding.tvAlertOutOfStock.isShown)
        views.cartTotalView.binding.tvAlertOutOfStock.performClick()
        // The alert navigates to the notify-me sheet with variant id 1023.
        runUntil { NavHostFragment.findNavController(screen).currentDestination?.id == R.id.notifyMeSheetFragment }
        assertEquals(1023L, NavHostFragment.findNavController(screen).currentBackStackEntry!!.arguments!!.getLong("variant_id"))
        runUntil { screen.parentFragmentManager.fragments.any { it is NotifyMeSheetFragment && it.binding != null } }
        val notify = screen.parentFragmentManager.fragments.filterIsInstance<NotifyMeSheetFragment>().single()
        notify.binding!!.btnSend.performClick()
        // Without an e-mail the send is refused with a toast, and no request reaches the backend.
        assertEquals("Enter a valid e-mail" to 0, ShadowToast.getTextOfLatestToast() to backend.notifyRequests.size)
        notify.binding!!.etEmail.setText("a@b.co")
        notify.binding!!.btnSend.performClick()
        runUntil { !notify.isAdded }
        assertFalse(notify.isAdded)
        // The recorded request carries product 102, with the variant and e-mail printed in quotes
        // and the product id without.
        assertEquals("102 \"1023\" \"a@b.co\"", backend.notifyRequests.single().let { "${it["productId"]} ${it["variantId"]} ${it["email"]}" })
    }

    @Test
    fun aVariantWithNoStockGivenCountsAsOutOfStock() {
        val screen = open(102)
        // The product is changed in place: no features and one sku with an id and values but no
        // stock field, which must count as out of stock.
        val views = sheet(screen, screen.productDetails!!.apply { features = null; skus = arrayListOf(mapOf("id" to 1022, "values" to listOf(12))) }).binding!!
        views.root.rows().first { it.binding.tvOptionName.text == "Large" }.itemView.performClick()
        assertFalse(views.cartTotalView.findViewById<View>(R.id.cartTotalAction)!!.isEnabled)
    }

    @Test
    fun anUploadOptionsPickedImageIsUploadedAndKeepsItsStoredPath() {
        val screen = open(102)
        val sheet = sheet(screen)
        // Writes a 40 by 40 PNG into the files folder to be picked.
        val image = File(RuntimeEnvironment.getApplication().filesDir, "label.png").apply {
            outputStream().use { android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        }
        ArrayList<View>().also { sheet.binding!!.root.findViewsWithText(it, "Upload", View.FIND_VIEWS_WITH_TEXT) }.first().performClick()
        // Tapping Upload records option 3 as the one awaiting a file.
        assertEquals(3L, sheet.selectedOptionId)
        // Feeds the picker's result straight to the handler as a file URI.
        productoptions.FilePickResultHandler(sheet, 1).onActivityResult(android.net.Uri.fromFile(image))
        val path = { sheet.binding!!.optionsView.getSelectedOptionsList().firstOrNull { it.id == 3L }?.values?.single()?.name }
        // Waits until option 3's value is a stored /files/ path.
        runUntil { path()?.startsWith("/files/") == true }
        // Compressed before the upload: Compressor writes a JPEG.
        assertTrue(path(), path()!!.matches(Regex("/files/\\d+/3/label.jpg")))
    }

    @Test
    fun aQuickBuyGoesOnToCheckoutAndARefusedAddShowsItsError() {
        val screen = open(102)
        // A quick buy with the page flag set goes on to checkout after confirming.
        val quick = sheet(screen, screen.productDetails, "arg_is_from_product_details" to true, "arg_is_quick_buy" to true)
        quick.binding!!.cartTotalView.findViewById<View>(R.id.cartTotalAction)!!.performClick()
        runUntil { screen() is com.elmerio.features.store.checkout.CheckoutFragment }
        assertTrue(screen() is com.elmerio.features.store.checkout.CheckoutFragment)
        val other = open(102)
        // The backend refuses product 999, and its message is shown as a toast.
        val refused = sheet(other, com.elmerio.models.ProductDetails(999), "arg_is_from_product_details" to true)
        refused.binding!!.cartTotalView.findViewById<View>(R.id.cartTotalAction)!!.performClick()
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("product not found", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aDateOptionsPickedDateIsItsValue() {
        val sheet = sheet(open(102))
        // Taps the last view carrying that text, then sets the date on the latest dialog.
        ArrayList<View>().also { sheet.binding!!.root.findViewsWithText(it, "Delivery date", View.FIND_VIEWS_WITH_TEXT) }.last().performClick()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.DatePickerDialog).apply { updateDate(2027, 0, 5) }.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // DatePicker months count from 0, so month 0 is stored as 01.
        assertEquals("2027-01-05", sheet.binding!!.optionsView.getSelectedOptionsList().single { it.id == 4L }.values!!.single().name)
    }

    @Test
    fun aSelectOptionsSheetPicksTheValueShownInItsRow() {
        val sheet = sheet(open(102))
        fun View.withText(text: String) = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
        (sheet.binding!!.root.withText("Select").single().parent as View).performClick()
        // The values sheet is added to the activity's fragment manager, not to the options
        // sheet's.
        runUntil { controller.get().supportFragmentManager.fragments.any { it is com.elmerio.features.store.productOptions.subControllers.SelectOptionBottomSheetFragment && it.binding != null } }
        val values = controller.get().supportFragmentManager.fragments.first { it is com.elmerio.features.store.productOptions.subControllers.SelectOptionBottomSheetFragment }
        values.requireView().withText("Crushed").single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Crushed is value 62 of option 6, and its name shows only once, in the row.
        assertEquals(62L, sheet.binding!!.optionsView.getSelectedOptionsList().single { it.id == 6L }.values!!.single().id)
        assertEquals(1, sheet.binding!!.root.withText("Crushed").size)
    }

    @Test
    fun aColorOptionsSheetSendsTheTouchedColourResetsToWhiteAndCloses() {
        val sheet = sheet(open(102))
        fun View.withText(text: String) = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
        // Waits until the options sheet's last child is the colour sheet with its view bound, then
        // returns that view.
        fun colors(): View {
            runUntil { (sheet.childFragmentManager.fragments.lastOrNull() as? SelectColorBottomSheetFragment)?.binding != null }
            return sheet.childFragmentManager.fragments.last().requireView()
        }
        sheet.binding!!.root.withText("#2E7D32").single().performClick()
        val picker = colors().findViewById<ColorPickerView>(R.id.colorPicker)!!
        // The picker opens on the row's colour, fully opaque.
        assertEquals(0xFF2E7D32.toInt(), picker.color)
        // The picker is laid out at 360 by 160 so the touch at x 120, y 10 lands on it; the test
        // expects that touch to pick #00FF00.
        picker.layout(0, 0, 360, 160)
        picker.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 120f, 10f, 0))
        colors().findViewById<View>(R.id.btnSelect)!!.performClick()
        // Select closes the colour sheet and stores the touched colour on option 7.
        runUntil { sheet.childFragmentManager.fragments.isEmpty() }
        assertEquals("#00FF00", sheet.binding!!.optionsView.getSelectedOptionsList().single { it.id == 7L }.values!!.single().name)
        sheet.binding!!.root.withText("#00FF00").single().performClick()
        // Reset turns the picker white.
        colors().findViewById<View>(R.id.btnReset)!!.performClick()
        assertEquals(android.graphics.Color.WHITE, colors().findViewById<ColorPickerView>(R.id.colorPicker)!!.color)
        colors().findViewById<View>(R.id.btnClose)!!.performClick()
        runUntil { sheet.childFragmentManager.fragments.isEmpty() }
        assertTrue(sheet.childFragmentManager.fragments.isEmpty())
        // Close leaves the stored colour unchanged.
        assertEquals("#00FF00", sheet.binding!!.optionsView.getSelectedOptionsList().single { it.id == 7L }.values!!.single().name)
    }

    @Test
    fun pngAndJpgFilesAreCompressedOtherTypesLeft() {
        val context = RuntimeEnvironment.getApplication()
        // Writes a 900 by 900 PNG under the given name whatever its extension, passes a reference
        // to it to ImageCompressionLambda, and reports whether the reference now points to another
        // file.
        fun compressed(name: String) = File(context.filesDir, name).apply {
            outputStream().use { android.graphics.Bitmap.createBitmap(900, 900, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        }.let { file -> kotlin.jvm.internal.Ref.ObjectRef<File>().apply { element = file }.also { kotlinx.coroutines.runBlocking { app.di.ImageCompressionLambda(it, context).invoke() } }.element != file }
        // png and jpg are compressed while pdf and upper-case PNG are left, so the extension match
        // is case-sensitive.
        assertEquals(listOf(true, true, false, false), listOf("a.png", "b.jpg", "c.pdf", "d.PNG").map(::compressed))
    }

    /**
     * Option holders are the children of any RecyclerView below the view; groups are searched
     * recursively and other views give none.
     */
    private fun View.rows(): List<OptionViewHolder> = if (this is RecyclerView) (0 until childCount).map { getChildViewHolder(getChildAt(it)) as OptionViewHolder }
        else (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).rows() } }.orEmpty()

    @Test
    fun theSimpleHeaderShowsThePriceRules() {
        fun header(id: Long) = open(id, ProductDetailsType.SimpleDesign).row(0).itemView
        fun View.shown(id: Int) = findViewById<View>(id)!!.visibility == View.VISIBLE
        fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
        header(103).apply {
            // Product 103: 45.00 against 60.00 shows 25%, since (60 - 45) / 60 = 0.25.
            assertEquals(listOf("45.00 SAR", "60.00 SAR", "25%"), listOf(text(R.id.tvPrice), text(R.id.tvPreviousPrice), text(R.id.tvDiscount)))
            assertTrue(shown(R.id.tvPreviousPrice) && shown(R.id.tvDiscount))
            // With a discount shown the tax-included note is hidden; product 101 has no old price
            // or discount and shows the note.
            assertFalse(shown(R.id.tvTaxIncluded))
        }
        header(101).apply {
            assertEquals("95.00 SAR", text(R.id.tvPrice))
            assertFalse(shown(R.id.tvPreviousPrice) || shown(R.id.tvDiscount))
            assertTrue(shown(R.id.tvTaxIncluded))
        }
        // Product 105 shows a zero price rather than an empty one.
        assertEquals("0.00 SAR", header(105).text(R.id.tvPrice))
    }

    @Test
    fun hiddenSectionsTakeThePlaceholderAndOptionsChangeTheHeadersPrice() {
        val screen = open(104)
        // For product 104, each position listed here takes view type 12, the placeholder.
        listOf(1, 2, 3, 4, 5, 6, 7, 9, 10, 11).forEach { assertEquals(12, screen.adapter.getItemViewType(it)) }
        @Suppress("UNCHECKED_CAST")
        (screen.adapter.productViewAction as (Any?, Any?) -> Unit).invoke("40.00 SAR", "")
        assertTrue(screen.row(0).itemView.texts().contains("40.00 SAR"))
    }

    @Test
    fun aReopenWithinADayComesFromTheCacheAndAnUnknownProductShowsTheErrorUncached() {
        open(101)
        // Renames the product in the seed after the first open; a reopen that still shows the old
        // name proves the answer came from the cache file.
        File(data, "products.json").writeText(File(data, "products.json").readText().replace("Espresso beans 1kg", "Renamed"))
        assertTrue(open(101).row(0).itemView.texts().contains("Espresso beans 1kg"))
        assertTrue(data.cached(101))

        // An unknown id shows the backend's not-found message and leaves no cache file.
        NavHostFragment.findNavController(screen()!!).navigate(R.id.productDetailsFragment, bundleOf("product_id" to 999L))
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("not found", ShadowToast.getTextOfLatestToast())
        assertFalse(data.cached(999))
    }

    private inline fun <reified T : androidx.fragment.app.DialogFragment> ProductDetailsFragment.sheet(tag: String, manager: androidx.fragment.app.FragmentManager = childFragmentManager): T {
        // Waits until a fragment of type T with a view sits under tag in manager.
        runUntil { (manager.findFragmentByTag(tag) as? T)?.view != null }
        return manager.findFragmentByTag(tag) as T
    }

    private fun android.webkit.WebView.html(): String {
        // Waits until the WebView has been given data through loadDataWithBaseURL, then returns
        // that data.
        runUntil { shadowOf(this).lastLoadDataWithBaseURL != null }
        return shadowOf(this).lastLoadDataWithBaseURL.data
    }

    @Test
    fun anInstallmentsTapShowsItsDetailsFullHeightAndBackClosesIt() {
        val screen = open(102, ProductDetailsType.DefaultDesign)
        screen.row(2).itemView.findViewById<RecyclerView>(R.id.rvInstallments)!!.getChildAt(0).performClick()
        // The installments sheet is on the activity's fragment manager.
        val sheet = screen.sheet<InstallmentsBottomSheetFragment>("InstallmentsBottomSheetFragment", controller.get().supportFragmentManager)
        // Four payments of 7.50 SAR make 30.00 SAR.
        assertTrue(sheet.binding!!.installmentsWebView.html().contains("4 payments of 7.50 SAR"))
        // A positive minimum height is how the full-height sheet is checked.
        assertTrue(sheet.binding!!.root.minimumHeight > 0)
        sheet.binding!!.backBtn.performClick()
        runUntil { sheet.view == null }
        assertFalse(sheet.isAdded)
    }

    @Test
    fun readMoreShowsTheDescriptionWhereAForeignLinkOpensThePageSheetAndAStoreLinkStays() {
        val screen = open(102, ProductDetailsType.DefaultDesign)
        screen.row(2).itemView.findViewById<View>(R.id.tvShowMore)!!.performClick()
        val sheet = screen.sheet<MoreProductDetailsSheetFragment>("MoreProductDetailsSheetFragment")
        val web = sheet.binding!!.webView
        assertTrue(web.html().contains("Sencha leaves"))
        assertEquals("Details", sheet.binding!!.titleTv.text.toString())
        // Calls the sheet's WebViewClient with a hand-made GET request for url and returns whether
        // it took over the load.
        fun follow(url: String) = shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        // A link on the store's own domain is left to the WebView.
        assertFalse(follow("https://elm.shop-platform.example/page/tea-care"))
        // A foreign link is taken over and opens a page sheet inside the details sheet.
        assertTrue(follow("https://tea.example/sencha"))
        val page = screen.sheet<CustomViewFromWebViewSheetFragment>("CustomViewFromWebViewSheetFragment", sheet.childFragmentManager)
        assertEquals("Visit page", page.binding!!.titleTv.text.toString())
        sheet.binding!!.backBtn.performClick()
        runUntil { sheet.view == null }
    }

    @Test
    fun aQuickOrderIsSentOnlyWithTermsTickedThenClosesTheSheetAndARefusedOneShowsTheError() {
        val screen = open(102)
        var placed = false
        // Records whether the page's checkout callback fires after the order.
        screen.productView.onCheckoutCallback = { placed = true }
        screen.binding!!.btnQuickOrder.apply { assertEquals("Quick order", text.toString()) }.performClick()
        val sheet = screen.sheet<QuickOrderSheetFragment>("QuickOrderSheetFragment")
        val form = sheet.binding!!
        form.root.findViewById<android.widget.EditText>(R.id.etEmail)!!.setText("a@b.co")
        form.root.findViewById<android.widget.EditText>(R.id.phoneInput)!!.setText("500000002")
        form.messageInput.setText("Two please")
        form.verifyNumber.performClick()
        // Terms are not ticked yet, so applying only shows a toast and sends nothing.
        form.applyNowBtn.performClick()
        runUntil { ShadowToast.shownToastCount() > 0 }
        assertTrue(backend.quickOrders.isEmpty())
        // Submits with an empty mobile straight through the view model to get the backend's
        // refusal.
        screen.viewModel.submitQuickOrder("SA", "", 102, null, "Two please")
        runUntil { ShadowToast.getTextOfLatestToast() == "mobile is required" }
        assertEquals("mobile is required", ShadowToast.getTextOfLatestToast())
        // After the refusal the button is enabled and fully opaque again.
        assertTrue(form.applyNowBtn.isEnabled && form.applyNowBtn.alpha == 1f)
        form.termsCheckBox.isChecked = true
        form.applyNowBtn.performClick()
        runUntil { sheet.view == null }
        // The sent order carries the form's mobile, e-mail and message.
        assertEquals(listOf("500000002", "a@b.co", "Two please"), backend.quickOrders.single().run { listOf(get("mobile").asString, get("email").asString, get("message").asString) })
        assertTrue(placed)
    }

    @Test
    fun theGiftRowsSheetRefusesNoMobileThenSendsTheDefaultMessageAndCloses() {
        val screen = open(101)
        // Row 7 is scrolled into view before its ButtonPanel is tapped.
        screen.binding!!.rvDetails.run { scrollToPosition(7); runUntil { findViewHolderForAdapterPosition(7) != null } }
        (screen.row(7) as ButtonPanel).binding.container.performClick()
        val sheet = screen.sheet<GiftingSystemSheetFragment>("GiftingSystemSheetFragment")
        val form = sheet.binding!!
        form.btnNext.performClick()
        // Next moves the stepper to step two, where the receiver form shows.
        runUntil { form.stepperMotionLayout.currentState == R.id.gift_stepper_step_two && form.receiver.root.isShown }
        form.receiver.senderNameInput.setText("Mona")
        form.receiver.receiverNameInput.setText("Sara")
        form.btnNext.apply { assertEquals("Send", text.toString()) }.performClick()
        // Send without a mobile is refused with a toast, and nothing is sent.
        runUntil { ShadowToast.getTextOfLatestToast() == "Enter a valid mobile number" }
        assertTrue(backend.gifts.isEmpty())
        form.receiver.etReceiverPhoneNumber.phoneInput.inputField.setText("500000003")
        form.btnNext.performClick()
        runUntil { sheet.view == null }
        // With no message typed, the default A gift for you is sent.
        assertEquals(listOf("500000003", "A gift for you", "Sara"), backend.gifts.single().run { listOf(get("mobile").asString, get("message").asString, get("receiverName").asString) })
    }

    @Test
    fun theSizeGuidesTagsAndConsistedSheetsShowWhatThePagePassed() {
        val screen = open(102, ProductDetailsType.DefaultDesign)
        // Saves an Arabic schema flagged true off the main thread before the guide opens; the
        // guide's page is then expected inside an rtl html element.
        offMain { component.schemaRepository().saveSchema(com.elmerio.models.appArchitecture.SchemaModel.Supported("ar", true)) }
        screen.row(2).itemView.findViewById<View>(R.id.tvShowSizeGuide)!!.performClick()
        val guides = screen.sheet<SizeGuideSheetFragment>("SizeGuideSheetFragment").binding!!
        assertEquals(listOf("Tin sizes", "Cup guide"), (0 until guides.tabs.tabCount).map { guides.tabs.getTabAt(it)!!.text.toString() })
        // The guide's first page is a WebView inside the first cell of the pager's inner
        // RecyclerView.
        runUntil { ((guides.pager.getChildAt(0) as RecyclerView).getChildAt(0) as? android.view.ViewGroup)?.getChildAt(0) != null }
        val page = ((guides.pager.getChildAt(0) as RecyclerView).getChildAt(0) as android.view.ViewGroup).getChildAt(0) as android.webkit.WebView
        assertTrue(page.html().startsWith("<html dir=\"rtl\">") && page.html().contains("Small tin: 50g"))

        screen.binding!!.tvTags.performClick()
        val tags = screen.sheet<ProductTagsBottomSheetFragment>("ProductTagsBottomSheetFragment")
        var chosen: com.elmerio.models.Tag? = null
        // The listener is set after the sheet opens and receives the tapped tag.
        tags.onTagSelected = { chosen = it }
        // Empty texts are dropped before the tag names are compared.
        assertEquals(listOf("Organic", "Japanese"), tags.binding!!.list.texts().filter { it.isNotEmpty() })
        tags.binding!!.list.getChildAt(0).performClick()
        runUntil { tags.view == null }
        assertEquals("Organic", chosen?.name)

        screen.binding!!.rvDetails.scrollToPosition(3)
        runUntil { screen.binding!!.rvDetails.findViewHolderForAdapterPosition(3) != null }
        screen.row(3).itemView.findViewById<View>(R.id.tvDisplayAll)!!.performClick()
        // Display all lists the 11 consisted products in its own sheet.
        assertEquals(11, screen.sheet<ProductGroupSheetFragment>("ProductGroupSheetFragment").adapter.itemCount)
    }

    @Test
    fun shareStartsAChooserWithTheProductsUrlAndNoneWithoutOne() {
        open(102, ProductDetailsType.SimpleDesign).row(0).itemView.findViewById<View>(R.id.btnShare)!!.performClick()
        // nextStartedActivity returns the started chooser; its wrapped intent carries the product
        // URL as text.
        val chooser = shadowOf(controller.get()).nextStartedActivity
        assertEquals("https://store.example/product/green-tea-100g", (chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT))!!.getStringExtra(android.content.Intent.EXTRA_TEXT))
        open(101, ProductDetailsType.NewDesign).row(0).itemView.findViewById<View>(R.id.btnShare)!!.performClick()
        // Product 101 has no URL, so sharing starts nothing.
        assertEquals(null, shadowOf(controller.get()).nextStartedActivity)
    }
}
