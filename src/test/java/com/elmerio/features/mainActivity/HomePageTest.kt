/*
 * Checks the store's home tab: the order of its sections from the seed, what each section shows,
 * where its taps lead, and how the section adapter binds on its own. Screen tests go through home,
 * which boots the app once per test and waits for a HomePageFragment with items. Then section
 * scrolls to a section's holder, and opened runs a tap, keeps the screen it opens and goes back to
 * the home for the next tap. Adapter tests skip the app: bound builds a fresh HomeSectionAdapter,
 * feeds it settings and binds one holder to each item in turn, as a recycled holder would be.
 */
package com.elmerio.features.mainActivity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ContextThemeWrapper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.di.AppComponent
import app.home.BannerViewHolder
import app.home.HomeSectionAdapter
import com.elmerio.R
import com.elmerio.features.hostStoreFragment.HostStoreFragment
import com.elmerio.features.store.blogArticle.BlogArticleFragment
import com.elmerio.features.store.blogs.BlogsFragment
import com.elmerio.features.store.brandDetails.BrandDetailsFragment
import com.elmerio.features.store.homePage.HomePageFragment
import com.elmerio.features.store.pageInfo.PageInfoFragment
import com.elmerio.features.store.productDetails.ProductDetailsFragment
import com.elmerio.features.store.productsCategory.ProductsCategoryFragment
import com.elmerio.models.AdModel
import com.elmerio.models.BlogArticle
import com.elmerio.models.HomePageModel
import com.elmerio.models.HomePageModel.ComponentType
import com.elmerio.models.HomePageModel.Link
import com.elmerio.models.HomePageModel.LinkType
import com.elmerio.models.HomePageModel.Settings
import com.elmerio.models.HomePageModel.ShowAllTypes
import com.elmerio.models.Product
import com.google.gson.Gson
import kotlinx.coroutines.async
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
import sections.FixedProductsViewHolder
import sections.ProductsSliderViewHolder
import sections.PromotionView
import sections.SpecialOfferViewHolder
import sections.SquareImagesViewHolder
import testing.ScreenTest
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class HomePageTest : ScreenTest(copied = true) {
    /**
     * Limits controller.setup() to one call per test, since home() runs again after every back
     * press.
     */
    private var started = false

    /**
     * Null until the host's child fragments hold a HomePageFragment whose view exists and whose
     * adapter has items, so it doubles as the readiness check.
     */
    private fun shownHome() = (screen() as? HostStoreFragment)?.childFragmentManager?.fragments?.filterIsInstance<HomePageFragment>()?.firstOrNull()
        ?.takeIf { it.view != null && it.adapter.items.isNotEmpty() }

    /** The home tab with its sections, the app started first. */
    private fun home(): HomePageFragment {
        if (!started) controller.setup().also { started = true }
        shownStore { shownHome() != null }
        return shownHome()!!
    }

    /** The holder of the home's first section of [type], scrolled to. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : RecyclerView.ViewHolder> section(type: ComponentType): T {
        val home = home()
        // The first section of that type is used; its position is scrolled to because a row that
        // is not laid out has no view holder.
        val position = home.adapter.items.indexOfFirst { it.type == type }
        home.binding!!.rvSections.scrollToPosition(position)
        runUntil { home.binding!!.rvSections.findViewHolderForAdapterPosition(position) != null }
        return home.binding!!.rvSections.findViewHolderForAdapterPosition(position) as T
    }

    /** The cell at [position] of [list], once laid out. */
    private fun item(list: RecyclerView, position: Int): View {
        // findViewHolderForAdapterPosition gives null until the row is laid out, hence the wait.
        runUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The screen that [action] opens from the home; then back to the home. */
    private fun opened(action: () -> Unit): Fragment {
        action()
        // Any screen other than the store host counts as the opened one.
        runUntil { screen() !is HostStoreFragment }
        val opened = screen()!!
        // Going back and waiting for the home again lets one test chain several opened calls.
        controller.get().onBackPressedDispatcher.onBackPressed()
        home()
        return opened
    }

    /**
     * Collects the texts of every TextView below view in depth-first order; views that are neither
     * groups nor TextViews add nothing.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOfNotNull((view as? TextView)?.text?.toString())

    /**
     * Maps each argument key to its value through the untyped, deprecated Bundle.get, so an id is
     * compared as whatever type the screen received, a String or a Long.
     */
    private val Fragment.args get() = requireArguments().run { keySet().associateWith { @Suppress("DEPRECATION") get(it) } }

    @Test
    fun theHomeShowsTheSeedsSectionsWithTheirTitlesAndWords() {
        // The twelve types are expected in exactly this order, matched by enum name.
        val seed = listOf("SquarePhotos", "ProductsSlider", "Promotion", "PhotosSlider", "FixedBanner", "StoreFeatures", "Testimonial",
            "SpecialOfferCounter", "FixedProducts", "Youtube", "Blogs", "OrderedProducts")
        assertEquals(seed, home().adapter.items.map { it.type?.name })
        val slider = section<ProductsSliderViewHolder>(ComponentType.ProductsSlider)
        // The slider's header reads its title and then Show all, before any product text.
        assertEquals(listOf("Coffee", "Show all"), texts(slider.binding.root).take(2))
        assertEquals(listOf(101L, 103L, 104L, 106L, 109L), slider.adapter.items.map { it.id })
        assertEquals(listOf("Shop by category", "Coffee", "Tea", "Elm Roasters", "Our story"), texts(section<SquareImagesViewHolder>(ComponentType.SquarePhotos).itemView))
        assertEquals(listOf("Why shop with us", "Fresh roast", "Roasted every week"), texts(section<RecyclerView.ViewHolder>(ComponentType.StoreFeatures).itemView).take(3))
        assertEquals(listOf("Weekend offer", "Offer ends in"), texts(section<RecyclerView.ViewHolder>(ComponentType.SpecialOfferCounter).itemView).take(2))
    }

    @Test
    fun bannersSlidesAndSquarePhotosOpenTheirLinks() {
        val tea = opened { item(section<SquareImagesViewHolder>(ComponentType.SquarePhotos).binding.recyclerView, 1).performClick() }
        // The second square photo links to category 2, and the argument arrives as the String 2.
        assertEquals("2", tea.args["category_id"])
        assertEquals("offers", opened { section<RecyclerView.ViewHolder>(ComponentType.Promotion).itemView.performClick() }.args["category_id"])
        val slides = { section<sections.PhotosSliderViewHolder>(ComponentType.PhotosSlider).binding.recyclerView }
        assertEquals(101L, opened { item(slides(), 0).performClick() }.args["product_id"])

        // The slider's second photo links outside the app, so a VIEW intent for its URL is started
        // instead of a screen.
        home().adapter.handleLink(home().adapter.items.first { it.type == ComponentType.PhotosSlider }, 1)
        val browser = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://store.example/about", browser.action to browser.dataString)
    }

    @Test
    fun showAllOpensTheCategoryOrTheSectionsOwnProducts() {
        val coffee = opened { section<ProductsSliderViewHolder>(ComponentType.ProductsSlider).binding.tvShowAll.performClick() }
        assertTrue(coffee is ProductsCategoryFragment)
        assertEquals("1", coffee.args["category_id"])
        val mostOrdered = opened { section<ProductsSliderViewHolder>(ComponentType.OrderedProducts).binding.tvShowAll.performClick() }
        // The most-ordered section's Show all passes its own product list in the seed's order, not
        // a category id.
        assertEquals(listOf(118L, 114L, 102L, 108L), (mostOrdered.args["products"] as List<*>).map { (it as Product).id })
    }

    @Test
    fun aProductSectionsCellOpensTheProduct() {
        // The cell at position 1 wraps the product view as its first child, and that child takes
        // the click.
        val details = opened { item(section<ProductsSliderViewHolder>(ComponentType.ProductsSlider).binding.productsView, 1).let { it as ViewGroup }.getChildAt(0).performClick() }
        assertTrue(details is ProductDetailsFragment)
        assertEquals(103L, details.args["product_id"])
    }

    @Test
    fun blogBrandAndPageLinksOpenTheirScreens() {
        val brand = opened { item(section<SquareImagesViewHolder>(ComponentType.SquarePhotos).binding.recyclerView, 2).performClick() }
        // Each pair checks the opened screen's class together with its id argument.
        assertEquals(BrandDetailsFragment::class to "1", brand::class to brand.args["brand_id"])
        val page = opened { section<RecyclerView.ViewHolder>(ComponentType.FixedBanner).itemView.performClick() }
        assertEquals(PageInfoFragment::class to "1", page::class to page.args["page_id"])
        val blogs = { section<sections.BlogsViewHolder>(ComponentType.Blogs).binding }
        val article = opened { item(blogs().productsView, 0).performClick() }
        assertEquals(BlogArticleFragment::class to "7", article::class to (article.args["article"] as BlogArticle).id)
        assertTrue(opened { blogs().tvShowAll.performClick() } is BlogsFragment)
    }

    @Test
    fun theOfferCounterCountsDown() {
        // Worked example: 26 h 3 min 30 s ahead splits into 1 day, 02 hours, 03 minutes and about
        // 30 seconds, which keeps the seconds well above 5 for the check after the wait.
        val end = System.currentTimeMillis() + ((26 * 60 + 3) * 60 + 30) * 1000L
        // The end time is formatted as yyyy-MM-dd HH:mm:ss in the JVM's default time zone.
        val offer = bound(ComponentType.SpecialOfferCounter, Settings(endDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(end))) as SpecialOfferViewHolder
        val counter = { offer.binding.run { listOf(daysView, hoursView, minutesView, secondsView).map { it.text.toString() } } }
        val before = counter()
        assertEquals(listOf("1", "02", "03"), before.take(3))
        // Five seconds of main-looper time must take exactly five off the seconds field.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(before[3].toInt() - 5, counter()[3].toInt())
    }

    @Test
    fun appAdsLoadOnceThenComeFromTheCache() {
        home()
        // Reads the ids of the ad pages the repository has stored.
        val ads = { runBlocking { AppComponent.provideAdPageRepository(component).pagesFlow().first() as List<*> }.map { (it as AdModel).id } }
        runUntil { ads().isNotEmpty() }
        // The served file now holds another ad id, so a fetch that reached the backend would
        // change what is stored.
        File(data, "app-ads.json").writeText("""[{"id": 2}]""")
        // observeAppAds is collected once off the main thread; afterwards the stored ids must
        // still be only 1, so the cached pages are kept and the rewritten file is not read.
        val second = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).async { AppComponent.provideStoreDataRepository(component).observeAppAds().first() }
        runUntil { second.isCompleted }
        assertEquals(listOf(1L), ads())
    }

    @Test
    fun aFailingBackendShowsItsMessageWithNoSections() {
        val home = home()
        // With the backend stopped and the API cache deleted, a reload has neither source. Toasts
        // are reset so only the new one counts, and the state is cleared so a leftover value
        // cannot pass the final null check.
        backend.stop()
        File(controller.get().cacheDir, "api-cache").deleteRecursively()
        ShadowToast.reset()
        home.viewModel.state.value = null
        home.viewModel.load()
        runUntil { ShadowToast.shownToastCount() > 0 }
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
        assertEquals(null, home.viewModel.state.value)
    }

    /**
     * A themed context, so that section views built outside an activity can inflate with the
     * store's styles.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Store)

    /** A holder of a section of [type], bound by a new adapter that [setup] prepares to each of [settings] in turn, as a recycled holder is. */
    private fun bound(type: ComponentType, vararg settings: Settings, setup: HomeSectionAdapter.() -> Unit = {}) = HomeSectionAdapter().run {
        setup()
        settings.forEach { items.add(HomePageModel(type, it)) }
        // One holder is created with the type's ordinal as view type and bound to every position
        // in turn. Only the last settings are on screen, and a bind that follows an empty one
        // shows whether the holder recovers.
        onCreateViewHolder(RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }, type.ordinal).also { holder -> items.indices.forEach { onBindViewHolder(holder, it) } }
    }

    @Test
    fun anOfferWithNoEndDateShowsNoTimeLeft() {
        // With no end date, each counter field shows zero.
        val offer = bound(ComponentType.SpecialOfferCounter, Settings(title = "Weekend offer")) as SpecialOfferViewHolder
        assertEquals(listOf("0", "00", "00", "00"), offer.binding.run { listOf(daysView, hoursView, minutesView, secondsView).map { it.text.toString() } })
    }

    @Test
    fun aRecycledTestimonialOrBlogsSectionShowsAgainWithContent() {
        // Each section is bound first to empty settings and then to settings with content; it must
        // be visible again after the second bind.
        val testimonial = bound(ComponentType.Testimonial, Settings(), Settings(testimonial = arrayListOf(HomePageModel.TextCard("Sara", "The best beans in town."))))
        val blogs = bound(ComponentType.Blogs, Settings(), Settings(articles = arrayListOf(BlogArticle("7", "How to brew espresso"))))
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(testimonial, blogs).map { it.itemView.visibility })
    }

    @Test
    fun theHomesPromotionShowsTheLabelOfTheSectionsItIsBoundTo() {
        val promotion = { section<RecyclerView.ViewHolder>(ComponentType.Promotion).itemView as PromotionView }
        // Waits for the promotion's image so the first bind has finished before its settings are
        // swapped.
        runUntil { promotion().homeImage.drawable != null }
        home().adapter.run {
            // Only the Promotion items get a Page link labelled Our story; every other section is
            // kept as it was.
            items.replaceAll { if (it.type == ComponentType.Promotion) it.copy(settings = it.settings.copy(link = Link(LinkType.Page, "1", label = "Our story"))) else it }
            notifyDataSetChanged()
        }
        assertEquals("Our story", promotion().homeLabel.text.toString())
    }

    @Test
    fun aSectionOfAnUnknownTypeTakesNoRoom() {
        // Thirteen default models with no type; positions 0 and 12 are measured unconstrained and
        // must both come out 0 pixels tall.
        val adapter = HomeSectionAdapter().apply { repeat(13) { items.add(HomePageModel()) } }
        val heights = listOf(0, 12).map { position ->
            adapter.onCreateViewHolder(RecyclerView(context), adapter.getItemViewType(position)).also { adapter.onBindViewHolder(it, position) }.itemView
                .apply { measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED) }.measuredHeight
        }
        assertEquals(listOf(0, 0), heights)
    }

    /**
     * Settings for a product section of count items: a JSON array 0 to count-1 and products with
     * those ids; categoryId defaults to 1 and may be passed as null.
     */
    private fun products(type: ShowAllTypes, count: Int, categoryId: String? = "1") = Settings(
        type = type, categoryId = categoryId, items = Gson().toJsonTree(List(count) { it }).asJsonArray, products = ArrayList(List(count) { Product(it.toLong()) }),
    )

    @Test
    fun showAllShowsByTheSectionsTypeAndSize() {
        val fixed = { settings: Settings -> (bound(ComponentType.FixedProducts, settings) as FixedProductsViewHolder).binding.tvShowAll.visibility }
        // Fixed products show Show all only for a Category section that has a category id; chosen,
        // most-ordered and category-less sections hide it.
        assertEquals(listOf(View.GONE, View.GONE, View.GONE, View.VISIBLE),
            listOf(products(ShowAllTypes.ChosenProducts, 4), products(ShowAllTypes.MostOrdered, 4), products(ShowAllTypes.Category, 4, null), products(ShowAllTypes.Category, 4)).map(fixed))

        val slider = { settings: Settings -> (bound(ComponentType.ProductsSlider, settings) as ProductsSliderViewHolder).run { adapter.items.size to binding.tvShowAll.visibility } }
        // The slider keeps 10 of 12 chosen products and then shows Show all; with 9 chosen, or for
        // the other two types here, every item stays and Show all is hidden.
        assertEquals(listOf(10 to View.VISIBLE, 9 to View.GONE, 4 to View.GONE, 3 to View.GONE),
            listOf(products(ShowAllTypes.ChosenProducts, 12), products(ShowAllTypes.ChosenProducts, 9), products(ShowAllTypes.MostOrdered, 4), products(ShowAllTypes.Category, 3)).map(slider))
    }

    @Test
    fun aLinkIsTheSectionsElseThePhotosAtItsPosition() {
        val opened = ArrayList<Any?>()
        val adapter = HomeSectionAdapter().apply {
            onCategoryClick = { id, _, _ -> opened += id }
            onProductClick = { opened += it.id }
        }
        val photos = Gson().toJsonTree(listOf(HomePageModel.PhotoItem(link = Link(LinkType.Category, "2")), HomePageModel.PhotoItem(link = Link(LinkType.ProductDetails, "101")))).asJsonArray
        // The section's own link wins over the photo at position 1, giving offers.
        adapter.handleLink(HomePageModel(ComponentType.PhotosSlider, Settings(link = Link(LinkType.Offers), items = photos)), 1)
        // Without a section link, each position uses its photo's link: 0 opens category 2 and 1
        // opens product 101. Position 2 lies past the two photos and opens nothing, so three calls
        // leave two entries.
        listOf(0, 1, 2).forEach { adapter.handleLink(HomePageModel(ComponentType.PhotosSlider, Settings(items = photos)), it) }
        assertEquals(listOf("offers", "2", 101L), opened)
    }

    @Test
    fun theVideoIdIsReadFromEachFormOfItsUrl() {
        val urls = listOf("https://youtu.be/abc", "https://www.youtube.com/watch?v=abc&t=5", "https://vimeo.com/videos/abc?x=1", "https://www.youtube.com/embed/abc#t", "https://example.com/abc")
        // The short, watch, embed and videos-path forms all yield abc; a URL matching none of them
        // gives null.
        assertEquals(listOf("abc", "abc", "abc", "abc", null), urls.map { (bound(ComponentType.Youtube, Settings(url = it)) as BannerViewHolder).view.videoId })
    }

    @Test
    fun squarePhotosSpanOneToFourColumns() {
        // A null count and then each CountSquareImagesDesign entry are expected to give 1, 1, 2, 3
        // and 4 columns in turn.
        val spans = (listOf(null) + HomePageModel.CountSquareImagesDesign.entries).map { count ->
            val holder = bound(ComponentType.SquarePhotos, Settings(design = HomePageModel.Design(imageCount = count))) as SquareImagesViewHolder
            (holder.binding.recyclerView.layoutManager as StaggeredGridLayoutManager).spanCount
        }
        assertEquals(listOf(1, 1, 2, 3, 4), spans)
    }
}
