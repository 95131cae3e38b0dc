/*
 * Shows the home tab's title and the home sections held by HomePageViewModel, whose state is a
 * list of sections. setupViews gives the adapter the language words and analytics, and loads only
 * when no state exists, so a recreated view reuses what the view model holds. setupAdapterListener
 * maps each kind of section tap to a navigation destination, or for external links to an outside
 * app. handleState replaces all rows with each new list.
 */
package com.elmerio.features.store.homePage

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.events.AnalyticsEvents
import app.home.HomeSectionAdapter
import app.lorraVik.AddBookingProductToCart
import app.lorraVik.ProductDetailsRoute
import app.lorraVik.ProductWishlistRoute
import com.elmerio.R
import com.elmerio.models.HomePageModel
import com.elmerio.models.LanguageWords
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentHomeBinding
import javax.inject.Inject

/**
 * The tab of the store's home page: its title, then the store's sections, each opening what its link
 * names: a category's or the offers' products, given products, a product, a brand, a page, a blog
 * article or the blog, or a web page in the browser.
 */
@AndroidEntryPoint
class HomePageFragment : Hilt_HomePageFragment() {
    @Inject
    lateinit var languageWords: LanguageWords

    @Inject
    lateinit var analyticsEvents: AnalyticsEvents

    override val viewModel: HomePageViewModel by viewModels()

    /**
     * The adapter lives with the fragment, not the view, so its rows survive a view recreation.
     * handleState clears them before adding.
     */
    val adapter = HomeSectionAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentHomeBinding.inflate(inflater, container, false)

    override fun setupViews() {
        binding!!.tvTitle.text = languageWords.pages.home["title"]
        adapter.languageWords = languageWords
        adapter.analytics = analyticsEvents
        binding!!.rvSections.layoutManager = LinearLayoutManager(requireContext())
        binding!!.rvSections.adapter = adapter
        if (viewModel.state.value == null) viewModel.load()
    }

    override fun setupAdapterListener() {
        adapter.onCategoryClick = { id, title, _ -> navigate(R.id.productsCategoryFragment, bundleOf("category_id" to id, "title" to title)) }
        adapter.onProductListClick = { navigate(R.id.productsCategoryFragment, bundleOf("products" to ArrayList(it))) }
        // Products of type "booking" go to the route that adds a booking to the cart. Every other
        // type opens the product's details.
        adapter.onProductClick = { navigate(if (it.type == "booking") AddBookingProductToCart(it.id) else ProductDetailsRoute(it.id, false), false) }
        // The route is told whether the product is already a favourite, and a null favorite counts
        // as not.
        adapter.onWishlistClick = { navigate(ProductWishlistRoute(it.id, it.favorite?.status == true), false) }
        // When no app can handle the link, the exception is swallowed and the tap does nothing.
        adapter.onExternalLinkClick = { url -> runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) } }
        adapter.onBrandClick = { navigate(R.id.brandDetailsFragment, bundleOf("brand_id" to it)) }
        adapter.onPageClick = { navigate(R.id.pageInfoFragment, bundleOf("page_id" to it)) }
        adapter.onBlogClick = { navigate(R.id.blogArticleFragment, bundleOf("article" to it)) }
        adapter.onArticleAction = { navigate(R.id.blogsFragment, bundleOf("title" to it)) }
    }

    override fun handleState(state: Any?) {
        // Any state that is not a list leaves the rows as they are. Elements that are not
        // HomePageModel are dropped.
        val sections = (state as? List<*> ?: return).filterIsInstance<HomePageModel>()
        adapter.items.clear()
        adapter.items.addAll(sections)
        adapter.notifyDataSetChanged()
    }
}
