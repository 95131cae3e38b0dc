/*
 * Drives the settings tab, an AccountAdapter list whose click listeners lead to navigation,
 * pickers, links and logout. Setup gives the adapter the words, settings and current currency
 * symbol, then loads in one view-scoped coroutine. View model events update the adapter's about
 * items, wallet or user, each followed by a full refresh. Language and currency picks lead to
 * SettingsLoadCoroutine; a refresh action is passed to the parent HostStoreFragment's view model.
 */
package com.elmerio.features.store.settings

import android.content.Intent
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import android.view.ViewGroup
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.AccountAdapter
import app.di.AppComponent
import app.di.SettingFlow
import app.lorraVik.RefreshAction
import app.repository.resetPreferencesLambda
import com.elmerio.R
import com.elmerio.bases.BaseFragment
import com.elmerio.features.authentication.logoutDialog.LogoutConfirmationBottomSheetFragment
import com.elmerio.features.hostStoreFragment.HostStoreFragment
import com.elmerio.features.store.selectCurrency.SelectCurrencySheetFragment
import com.elmerio.features.store.settings.subControllers.SettingsOptionsSheetFragment
import com.elmerio.models.Currency
import com.elmerio.models.LanguageWords
import com.elmerio.models.StoreAbout
import com.elmerio.models.appArchitecture.SchemaModel
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSettingsBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import settings.SettingsContract.Event
import settings.SettingsLoadCoroutine
import settings.loadSettingsFlag
import settings.refreshSettingsList
import settings.syncSettings
import viewutils.ContextUtils

/** The tab of the customer's settings: the account list, its language and currency choices, links and logout. */
@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {
    /**
     * Set in Hilt_SettingsFragment.onAttach, so it can be read from setupViews onward.
     */
    @Inject
    lateinit var languageWords: LanguageWords

    override val viewModel: SettingsViewModel by viewModels()

    /**
     * Created with the fragment and kept across view recreation; setupViews attaches it to each
     * new view.
     */
    val adapter = AccountAdapter()
    /**
     * These getters query the component on every read instead of caching the result.
     */
    val userRepository get() = component.userRepository()
    fun userRepository() = userRepository
    val settingsPrefs get() = component.settingsManagerProvider.get() as SettingFlow
    val schemaDataStore get() = component.schemaStorage()
    var languages = ArrayList<SchemaModel.Supported>()
    /**
     * Passed as the currency sheet's "currency_list" argument exactly as it is, even when empty.
     */
    var currencies = ArrayList<Currency>()
    val cartDataStore get() = component.cartDataStore()
    val introImagesDataStore get() = AppComponent.provideIntroImagesDataStore(component)
    val languageWordsDataStore get() = component.languageWordsDataStore()
    val languageDataStore get() = component.schemaRepository()
    val categoriesDataStore get() = component.categoriesDataStore()
    val paymentMethodsDataStore get() = component.paymentMethodsDataStore()
    val settingsDataStore get() = component.settingsRepository()
    val likedBlogsDataStore get() = AppComponent.provideLikedBlogsDataStore(component)
    val likedCommentsDataStore get() = AppComponent.provideLikedCommentsDataStore(component)
    fun dualStoreHolder() = component.dualStoreHolder()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentSettingsBinding.inflate(inflater, container, false)

    override fun setupViews() {
        adapter.languageWords = languageWords
        adapter.settings = settingsPrefs
        // Reads the flow's current value once; later changes reach the adapter only if this is set
        // again.
        adapter.currencySymbol = dualStoreHolder().currencySymbolFlow.value
        // The binding's root is the RecyclerView itself.
        binding!!.root.layoutManager = LinearLayoutManager(requireContext())
        binding!!.root.adapter = adapter
        // The three steps run in order in one coroutine tied to the view.
        launch { loadSettingsFlag(); refreshSettingsList(); syncSettings() }
    }

    override fun setupAdapterListener() = adapter.run {
        footerClickListener = { navigate(R.id.hostLoginFragment) }
        // Same login destination as the footer, with a "profile" flag in the arguments.
        loyaltyClickListener = { navigate(R.id.hostLoginFragment, bundleOf("profile" to true)) }
        discoverClickListener = { navigate(R.id.loyaltyProgramFragment) }
        // A path missing from PATHS does nothing.
        userItemClickListener = { p -> PATHS[p]?.let { navigate(it) } }
        // Logout runs only after the confirmation sheet's onConfirm fires.
        aboutClickListener = { LogoutConfirmationBottomSheetFragment().also { it.onConfirm = ::logout }.show(childFragmentManager, null) }
        itemClickListener = { item, type -> onItem(item, type) }
        versionClickListener = ::open
        taxClickListener = ::open
        certificateClickListener = ::open
    }

    /**
     * Work started here is cancelled when the view is destroyed.
     */
    private fun launch(block: suspend () -> Unit) = viewLifecycleOwner.lifecycleScope.launch { block() }

    /**
     * Opens a StoreAbout's url; any other value, such as a plain link string, is opened by its
     * toString.
     */
    private fun open(link: Any) = ContextUtils.openUrl(requireContext(), (link as? StoreAbout)?.url ?: link.toString())

    private fun onItem(item: StoreAbout, type: StoreAbout.ContactType) {
        // Store page of this app's own package; used both to share and to rate.
        val app = "https://play.google.com/store/apps/details?id=" + requireContext().packageName
        // Cases are checked in order, so a language item wins over any path. Any path not listed
        // opens the options sheet with the items of the about group whose type matches, or an
        // empty list when none does.
        when {
            // Saves the picked language and raises the changed flag before reloading, so the
            // reload sees both.
            item is SchemaModel.Supported -> launch {
                languageDataStore.saveSchema(item)
                languageDataStore.setLangChangedFlag(true)
                SettingsLoadCoroutine(this, false, "", "").run()
            }
            item.path == "currency" -> SelectCurrencySheetFragment().also {
                it.arguments = android.os.Bundle().apply { putParcelableArrayList("currency_list", currencies) }
                // The reload gets true with the picked code and symbol; a null pick passes empty
                // strings.
                it.currencySelectedListener = { c -> launch { SettingsLoadCoroutine(this, true, c?.code ?: "", c?.symbol ?: "").run() } }
            }.show(childFragmentManager, null)
            // The chooser uses the item's name as its title.
            item.path == "share_app" -> startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, app), item.name))
            item.path == "rate_us" -> open(app)
            else -> SettingsOptionsSheetFragment().also { it.links = adapter.aboutItems.firstOrNull { a -> a.type == type }?.items.orEmpty() }.show(childFragmentManager, null)
        }
    }

    private fun logout() = launch {
        // The provider must give a DataStoreManager, or this cast throws; the preferences are
        // reset in a single edit.
        component.dataStoreManagerProvider.get().let { (it as app.repository.DataStoreManager).dataStore.edit(resetPreferencesLambda) }
        // The adapter's login state is cleared locally, then fully refreshed.
        adapter.isLoggedIn = false
        adapter.user = null
        adapter.notifyDataSetChanged()
    }

    override fun handleAction(action: Any) {
        // Forwarded only when the parent is a HostStoreFragment; otherwise the refresh goes
        // nowhere. Other actions go to the base class.
        if (action == RefreshAction) (parentFragment as? HostStoreFragment)?.viewModel?.sendAction(action) else super.handleAction(action)
    }

    override fun handleEvent(event: Any) {
        // The pages are converted to StoreAbout by a Gson round trip and replace the about items
        // entirely.
        when (event) {
            is Event.PageType -> adapter.aboutItems.run { clear(); addAll(Gson().run { fromJson<Array<StoreAbout>>(toJson(event.pages), Array<StoreAbout>::class.java) }) }
            is Event.WalletLoaded -> adapter.run { balance = event.wallet.balance; hasWallet = true }
            is Event.ValidatePhone -> adapter.user = event.user
        }
        // Runs after every event, even one matching no case.
        adapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * Maps account item paths to navigation destinations; the wallet and loyalty screens are
         * each reached from two keys.
         */
        val PATHS = mapOf("orders" to R.id.ordersFragment, "wish_list" to R.id.wishListFragment, "rating" to R.id.ratingFragment, "notifications" to R.id.notificationsFragment,
            "redirectToWalletHistory" to R.id.walletFragment, "redirectToPointsHistory" to R.id.loyaltyProgramFragment, "loyalty" to R.id.loyaltyProgramFragment,
            "wallet" to R.id.walletFragment)
    }
}
