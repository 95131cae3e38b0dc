package com.elmerio.features.hostStoreFragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.lorraVik.HostStoreAction
import app.lorraVik.NavigateFromDeepLinking
import app.menutheme.search.CartState
import app.repository.SchemaStorage
import app.view.handlers.CallbackDispatcher
import com.elmerio.R
import com.elmerio.features.store.cart.CartFragment
import com.elmerio.features.store.categories.CategoriesFragment
import com.elmerio.features.store.homePage.HomePageFragment
import com.elmerio.features.store.settings.SettingsFragment
import com.elmerio.models.DeepLinking
import com.elmerio.models.LanguageWords
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentHostStoreBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The store: one tab per screen of the store's tab bar, in its order, each named in the store's words.
 * A link the activity was started with (https://host/<type>/<slug>) is looked up once and opened.
 */
@AndroidEntryPoint
class HostStoreFragment : Hilt_HostStoreFragment() {
    @Inject
    lateinit var schemaDataStore: SchemaStorage

    @Inject
    lateinit var languageWords: LanguageWords

    override val viewModel: HostStoreViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = requireActivity().intent
        val path = intent.data?.takeIf { intent.action == Intent.ACTION_VIEW }?.pathSegments.orEmpty()
        intent.data = null
        if (savedInstanceState != null || path.size != 2) return
        val link = DeepLinking(path[0], slug = path[1])
        viewModel.handleRequest(viewModel.storeDataRepository.getDeepLinkingId(link), { CallbackDispatcher(21, link, viewModel)(it) }, {})
    }

    override fun handleAction(action: CartState) {
        if (action is HostStoreAction && action.refresh) HostStoreViewModel.refresh(viewModel)
        val link = (action as? NavigateFromDeepLinking)?.deepLinking ?: return
        when (link.type) {
            "product" -> navigate(R.id.productDetailsFragment, bundleOf("product_id" to link.id))
            "category" -> navigate(R.id.productsCategoryFragment, bundleOf("category_id" to link.id.toString()))
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentHostStoreBinding.inflate(inflater, container, false)

    override fun setupViews() {
        val screens = runBlocking { schemaDataStore.getAppDataFlow().first() }.tabBar?.screens.orEmpty().filter { it.name in TABS }
        val menu = binding!!.bottomNavigation.menu
        screens.forEachIndexed { index, screen ->
            val (words, _) = TABS.getValue(screen.name!!)
            menu.add(0, index, index, words(languageWords)["title"] ?: screen.name)
        }
        binding!!.bottomNavigation.setOnItemSelectedListener { item ->
            showTab(TABS.getValue(screens[item.itemId].name!!).second())
            true
        }
        if (childFragmentManager.findFragmentById(binding!!.tabContainer.id) == null && screens.isNotEmpty()) {
            showTab(TABS.getValue(screens[0].name!!).second())
        }
        binding!!.btnSearch.text = languageWords.pages.search["placeholder"]
        binding!!.btnSearch.setOnClickListener { navigate(R.id.searchFragment) }
    }

    private fun showTab(screen: Fragment) {
        childFragmentManager.beginTransaction().replace(binding!!.tabContainer.id, screen).commit()
    }

    private companion object {
        /** Each tab the store can name: where its title is in the words, and its screen. */
        val TABS: Map<String?, Pair<(LanguageWords) -> Map<String, String>, () -> Fragment>> = mapOf(
            "home" to Pair({ it.pages.home }, { HomePageFragment() }),
            "categories" to Pair({ it.pages.categories }, { CategoriesFragment() }),
            "cart" to Pair({ it.pages.cart }, { CartFragment() }),
            "settings" to Pair({ it.pages.profile }, { SettingsFragment() }),
        )
    }
}
