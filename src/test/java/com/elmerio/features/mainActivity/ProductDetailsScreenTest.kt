package com.elmerio.features.mainActivity

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.di.AppConfig
import app.productdetails.ui.DescriptionViewHolder
import app.productdetails.ui.OptionsViewHolder
import app.productdetails.ui.ProductDetailsFragment2
import app.productdetails2.ActionPanel
import app.productdetails2.ProductViewHolder
import app.productdetails2.SecondaryActionPanel
import backend.StoreBackend
import com.elmerio.R
import com.elmerio.features.hostStoreFragment.HostStoreFragment
import com.elmerio.features.store.productDetails.ProductDetailsFragment
import com.elmerio.features.store.productOptions.ProductOptionSheetFragment
import com.elmerio.models.appArchitecture.ComponentsStyle
import com.elmerio.models.appArchitecture.ComponentsStyle.ProductDetailsType
import org.junit.After
import kotlinx.coroutines.flow.first
import holders.OptionViewHolder
import sections.ConsistedProductsViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProductDetailsScreenTest {
    private val data = Files.createTempDirectory("data").toFile().also { File("stubs/data").copyRecursively(it) }
    private val backend = StoreBackend(data).start()
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private var started = false

    init {
        AppConfig.BASE_URL = backend.url
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun stop() = backend.stop()

    private fun runUntil(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    private fun screen() = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

    /** Starts the store, then opens product [id] in [design] (the seed's when null), as a cell does. */
    private fun open(id: Long, design: ProductDetailsType? = null): ProductDetailsFragment {
        if (!started) {
            started = true
            controller.setup()
            runUntil { screen() is HostStoreFragment && screen()!!.view?.findViewById<TextView>(R.id.tv_title)?.text?.isNotEmpty() == true }
        }
        if (design != null) AppConfig.appData.productDetails = ComponentsStyle(type = design)
        val before = screen()
        NavHostFragment.findNavController(before!!).navigate(R.id.productDetailsFragment, bundleOf("product_id" to id))
        runUntil { screen() !== before && (screen() as? ProductDetailsFragment)?.binding?.rvDetails?.findViewHolderForAdapterPosition(0) != null }
        return screen() as ProductDetailsFragment
    }

    private fun ProductDetailsFragment.row(position: Int) = binding!!.rvDetails.findViewHolderForAdapterPosition(position)!!

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun File.cached(id: Long) = File(RuntimeEnvironment.getApplication().cacheDir, "api-cache/ProductDetails_$id.json").exists()

    @Test
    fun aProductShowsItsImagesNameAndPriceThenItsDescriptionBrandAndComments() {
        val screen = open(101, ProductDetailsType.NewDesign)
        assertEquals(2, screen.imagesAdapter.itemCount)
        val header = screen.row(0).itemView.texts()
        assertTrue(header.toString(), header.containsAll(listOf("Espresso beans 1kg", "95.00 SAR", "Quantity: 1 (95.00)")))
        val details = screen.row(2).itemView.texts()
        assertTrue(details.toString(), details.containsAll(listOf("Dark roasted Brazilian beans for espresso.", "Sara: Rich and smooth")))
        screen.binding!!.rvDetails.scrollToPosition(5)
        runUntil { screen.binding!!.rvDetails.findViewHolderForAdapterPosition(5) != null }
        assertTrue(screen.row(5).itemView.texts().contains("10% off with Elm Bank"))
        screen.binding!!.rvDetails.scrollToPosition(8)
        runUntil { screen.binding!!.rvDetails.findViewHolderForAdapterPosition(8) != null }
        assertEquals(listOf("Elm Roasters", "Roasted in town"), screen.row(8).itemView.texts())
    }

    @Test
    fun consistedRelatedGiftAndSimilarSectionsShowWhenTheirDataIs() {
        val screen = open(101)
        fun texts(p: Int) = screen.binding!!.rvDetails.run { scrollToPosition(p); runUntil { findViewHolderForAdapterPosition(p) != null }; screen.row(p).itemView.texts() }
        assertTrue(texts(3).containsAll(listOf("sub-products", "Show all")))
        assertEquals(10, (screen.row(3) as ConsistedProductsViewHolder).productsAdapter.itemCount)
        assertTrue(texts(6).contains("Green tea 100g"))
        assertTrue(texts(7).contains("Send as a gift"))
        assertTrue(texts(11).contains("Similar products"))
        assertTrue(open(101, ProductDetailsType.SimpleDesign).row(2).itemView.texts().contains("Yours for 100 points"))
    }

    @Test
    fun eachDesignDrawsItsHeaderAndItsSecondRow() {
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
        fun row(text: String) = sheet.root.rows().first { it.binding.tvOptionName.text == text }.binding
        assertFalse(row("Small").tvAmount.isShown)
        listOf("Large", "Gift wrap", "Honey sticks").forEach { row(it).root.performClick(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) }
        assertEquals(listOf(false, true, true, false), listOf("Small", "Large", "Gift wrap", "Honey sticks").map { row(it).run { rbOption.isChecked || cbOption.isChecked } })
        assertTrue(sheet.root.texts().contains("45.00 SAR"))
        sheet.cartTotalView.findViewById<View>(R.id.cartTotalAction)!!.performClick()
        runUntil { screen.childFragmentManager.findFragmentByTag("ProductOptionSheetFragment") == null }
        assertTrue(screen.row(2).itemView.texts().containsAll(listOf("Size: Large", "Extras: Gift wrap")))
    }

    @Test
    fun withNoCallbackTheSheetAddsTheItemWithItsOptionsToTheCart() {
        val screen = open(102)
        val component = (RuntimeEnvironment.getApplication() as com.elmerio.App).component
        val cartId = { kotlinx.coroutines.runBlocking { component.cartDataStore().request().first().cartId } }
        runUntil { cartId() != 0L }
        val sheet = ProductOptionSheetFragment().apply { arguments = bundleOf("product_details" to screen.productDetails, "arg_is_from_product_details" to true) }
        sheet.show(screen.childFragmentManager, "s")
        runUntil { sheet.binding != null }
        sheet.binding!!.root.rows().first { it.binding.tvOptionName.text == "Large" }.itemView.performClick()
        sheet.binding!!.cartTotalView.findViewById<View>(R.id.cartTotalAction)!!.performClick()
        runUntil { sheet.binding == null }
        val cart = java.net.URL(backend.url.trimEnd('/') + "/cart/find?id=${cartId()}").readText()
        assertTrue(cart, cart.contains("\"id\":102") && cart.contains("Large"))
    }

    /** The options sheet of [product] opened on [screen] with [args], as the page's "quick edit" does. */
    private fun sheet(screen: ProductDetailsFragment, product: Any? = screen.productDetails, vararg args: Pair<String, Any?>) =
        ProductOptionSheetFragment().apply { arguments = bundleOf("product_details" to product, *args) }.also { it.show(screen.childFragmentManager, "s"); runUntil { it.binding != null } }

    @Test
    fun anOutOfStockVariantShowsNotifyMeAndDisablesTheActionAnotherSetsTheMostQuantity() {
        val screen = open(102)
        val sheet = sheet(screen)
        val views = sheet.binding!!
        views.optionsView.setProductQuantity(9)
        views.root.rows().first { it.binding.tvOptionName.text == "Large" }.itemView.performClick()
        assertEquals(5, views.optionsView.getQuantity())
        views.root.rows().first { it.binding.tvOptionName.text == "Tin 250g" }.itemView.performClick()
        val action = views.cartTotalView.findViewById<View>(R.id.cartTotalAction)!!
        assertFalse(action.isEnabled)
        assertTrue(views.cartTotalView.binding.tvAlertOutOfStock.isShown)
        views.cartTotalView.binding.tvAlertOutOfStock.performClick()
        runUntil { NavHostFragment.findNavController(screen).currentDestination?.id == R.id.notifyMeSheetFragment }
        assertEquals(1023L, NavHostFragment.findNavController(screen).currentBackStackEntry!!.arguments!!.getLong("variant_id"))
    }

    @Test
    fun anUploadOptionsPickedImageIsUploadedAndKeepsItsStoredPath() {
        val screen = open(102)
        val sheet = sheet(screen)
        val image = File(RuntimeEnvironment.getApplication().filesDir, "label.png").apply {
            outputStream().use { android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        }
        ArrayList<View>().also { sheet.binding!!.root.findViewsWithText(it, "Upload", View.FIND_VIEWS_WITH_TEXT) }.first().performClick()
        assertEquals(3L, sheet.selectedOptionId)
        productoptions.FilePickResultHandler(sheet, 1).onActivityResult(android.net.Uri.fromFile(image))
        val path = { sheet.binding!!.optionsView.getSelectedOptionsList().firstOrNull { it.id == 3L }?.values?.single()?.name }
        runUntil { path()?.startsWith("/files/") == true }
        // Compressed before the upload: Compressor writes a JPEG.
        assertTrue(path(), path()!!.matches(Regex("/files/\\d+/3/label.jpg")))
    }

    @Test
    fun aQuickBuyGoesOnToCheckoutAndARefusedAddShowsItsError() {
        val screen = open(102)
        val quick = sheet(screen, screen.productDetails, "arg_is_from_product_details" to true, "arg_is_quick_buy" to true)
        quick.binding!!.cartTotalView.findViewById<View>(R.id.cartTotalAction)!!.performClick()
        runUntil { screen() is com.elmerio.features.store.checkout.CheckoutFragment }
        assertTrue(screen() is com.elmerio.features.store.checkout.CheckoutFragment)
        val other = open(102)
        val refused = sheet(other, com.elmerio.models.ProductDetails(999), "arg_is_from_product_details" to true)
        refused.binding!!.cartTotalView.findViewById<View>(R.id.cartTotalAction)!!.performClick()
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("product not found", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aDateOptionsPickedDateIsItsValue() {
        val sheet = sheet(open(102))
        ArrayList<View>().also { sheet.binding!!.root.findViewsWithText(it, "Delivery date", View.FIND_VIEWS_WITH_TEXT) }.last().performClick()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.DatePickerDialog).apply { updateDate(2027, 0, 5) }.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2027-01-05", sheet.binding!!.optionsView.getSelectedOptionsList().single { it.id == 4L }.values!!.single().name)
    }

    @Test
    fun aSelectOptionsSheetPicksTheValueShownInItsRow() {
        val sheet = sheet(open(102))
        fun View.withText(text: String) = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
        (sheet.binding!!.root.withText("Select").single().parent as View).performClick()
        runUntil { controller.get().supportFragmentManager.fragments.any { it is com.elmerio.features.store.productOptions.subControllers.SelectOptionBottomSheetFragment && it.binding != null } }
        val values = controller.get().supportFragmentManager.fragments.first { it is com.elmerio.features.store.productOptions.subControllers.SelectOptionBottomSheetFragment }
        values.requireView().withText("Crushed").single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(62L, sheet.binding!!.optionsView.getSelectedOptionsList().single { it.id == 6L }.values!!.single().id)
        assertEquals(1, sheet.binding!!.root.withText("Crushed").size)
    }

    @Test
    fun pngAndJpgFilesAreCompressedOtherTypesLeft() {
        val context = RuntimeEnvironment.getApplication()
        fun compressed(name: String) = File(context.filesDir, name).apply {
            outputStream().use { android.graphics.Bitmap.createBitmap(900, 900, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        }.let { file -> kotlin.jvm.internal.Ref.ObjectRef<File>().apply { element = file }.also { kotlinx.coroutines.runBlocking { app.di.ImageCompressionLambda(it, context).invoke() } }.element != file }
        assertEquals(listOf(true, true, false, false), listOf("a.png", "b.jpg", "c.pdf", "d.PNG").map(::compressed))
    }

    private fun View.rows(): List<OptionViewHolder> = if (this is RecyclerView) (0 until childCount).map { getChildViewHolder(getChildAt(it)) as OptionViewHolder }
        else (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).rows() } }.orEmpty()

    @Test
    fun theSimpleHeaderShowsThePriceRules() {
        fun header(id: Long) = open(id, ProductDetailsType.SimpleDesign).row(0).itemView
        fun View.shown(id: Int) = findViewById<View>(id)!!.visibility == View.VISIBLE
        fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
        header(103).apply {
            assertEquals(listOf("45.00 SAR", "60.00 SAR", "25%"), listOf(text(R.id.tvPrice), text(R.id.tvPreviousPrice), text(R.id.tvDiscount)))
            assertTrue(shown(R.id.tvPreviousPrice) && shown(R.id.tvDiscount))
            assertFalse(shown(R.id.tvTaxIncluded))
        }
        header(101).apply {
            assertEquals("95.00 SAR", text(R.id.tvPrice))
            assertFalse(shown(R.id.tvPreviousPrice) || shown(R.id.tvDiscount))
            assertTrue(shown(R.id.tvTaxIncluded))
        }
        assertEquals("0.00 SAR", header(105).text(R.id.tvPrice))
    }

    @Test
    fun hiddenSectionsTakeThePlaceholderAndOptionsChangeTheHeadersPrice() {
        val screen = open(104)
        listOf(1, 2, 3, 4, 5, 6, 7, 9, 10, 11).forEach { assertEquals(12, screen.adapter.getItemViewType(it)) }
        @Suppress("UNCHECKED_CAST")
        (screen.adapter.productViewAction as (Any?, Any?) -> Unit).invoke("40.00 SAR", "")
        assertTrue(screen.row(0).itemView.texts().contains("40.00 SAR"))
    }

    @Test
    fun aReopenWithinADayComesFromTheCacheAndAnUnknownProductShowsTheErrorUncached() {
        open(101)
        File(data, "products.json").writeText(File(data, "products.json").readText().replace("Espresso beans 1kg", "Renamed"))
        assertTrue(open(101).row(0).itemView.texts().contains("Espresso beans 1kg"))
        assertTrue(data.cached(101))

        NavHostFragment.findNavController(screen()!!).navigate(R.id.productDetailsFragment, bundleOf("product_id" to 999L))
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("not found", ShadowToast.getTextOfLatestToast())
        assertFalse(data.cached(999))
    }
}
