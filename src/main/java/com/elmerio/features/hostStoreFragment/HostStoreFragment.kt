package com.elmerio.features.hostStoreFragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.repository.SchemaStorage
import com.elmerio.features.store.cart.CartFragment
import com.elmerio.features.store.categories.CategoriesFragment
import com.elmerio.features.store.homePage.HomePageFragment
import com.elmerio.features.store.settings.SettingsFragment
import com.elmerio.models.LanguageWords
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentHostStoreBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** The store: one tab per screen of the store's tab bar, in its order, each named in the store's words. */
@AndroidEntryPoint
class HostStoreFragment : Hilt_HostStoreFragment() {
    @Inject
    lateinit var schemaDataStore: SchemaStorage

    @Inject
    lateinit var languageWords: LanguageWords

    override val viewModel: HostStoreViewModel by viewModels()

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
