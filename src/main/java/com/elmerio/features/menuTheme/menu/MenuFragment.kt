/*
 * Runs the menu screen. setupViews requests menu tabs and the cart through MenuViewModel, whose
 * results come back as TabsLoaded and CartLoaded actions in handleAction. Tabs fill a ViewPager2
 * linked to the TabLayout. Cart results replace the item list in the activity-scoped
 * SharedViewModel, emit cart updates and counts, and expand or collapse the MotionLayout cart bar.
 * setupViews also sets up chat and recording services from settings and wires navigation clicks,
 * while onStart and onStop report screen events.
 */
package com.elmerio.features.menuTheme.menu

import adapter.MenuPagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import base.DefaultEvent
import base.EventLiveData
import base.ScreenEvent
import base.ScreenType
import base.UiAction
import com.google.android.material.tabs.TabLayoutMediator
import com.elmerio.R
import com.elmerio.bases.BaseViewModel
import com.elmerio.models.LanguageWords
import com.smartlook.sdk.smartlook.SmartlookBase
import dagger.hilt.android.AndroidEntryPoint
import app.repository.DualStoreHolder
import app.repository.UserRepository
import databinding.FragmentMenuBinding
import app.repository.DeviceSessionStore
import javax.inject.Inject
import kotlinx.coroutines.launch
import menu.CartLoaded
import menu.TabsLoaded
import app.events.AnalyticsEvents
import services.ChatServices
import app.di.AppConfig
import app.di.DimensionUnit
import app.di.SettingsManager
import utils.colorFrom
import utils.formatString
import utils.onClickSafe
import utils.primaryColor
import utils.roundedDrawable
import utils.switchState
import utils.toPx
import utils.withAlpha

@AndroidEntryPoint
class MenuFragment : Hilt_MenuFragment<FragmentMenuBinding, MenuViewModel>() {

    private val menuViewModel: MenuViewModel by viewModels()

    override val viewModel get() = menuViewModel

    @Inject
    lateinit var languageWords: LanguageWords

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var deviceSessionStore: DeviceSessionStore

    @Inject
    lateinit var dualStoreHolder: DualStoreHolder

    @Inject
    lateinit var analyticsEvents: AnalyticsEvents

    /**
     * Records whether the bar is in its expanded state, so switchState runs only when that state
     * changes.
     */
    private var cartShown = false

    /**
     * Scoped to the activity so other screens share the same cart items, count and refresh signal;
     * lazy because requireActivity cannot be called before the fragment is attached.
     */
    private val sharedViewModel: SharedViewModel by lazy {
        ViewModelProvider(requireActivity())[SharedViewModel::class.java]
    }

    /**
     * Belongs to the fragment, not the view, so the same map is handed to each new
     * MenuPagerAdapter when the view is rebuilt.
     */
    private val adapterCache = HashMap<Any, Any>()

    override fun handleAction(action: Any) {
        super.handleAction(action)
        if (action is TabsLoaded) {
            val tabs = action.tabs
            // Removes nulls from the action's own list before the mediator reads
            // tabs[position].name, which would fail on a null entry.
            tabs.removeAll { it == null }
            binding?.let { menuBinding ->
                val tabLayout = menuBinding.tabLayout
                tabLayout.setSelectedTabIndicatorColor(primaryColor())
                tabLayout.setTabTextColors(tabLayout.colorFrom(R.color.black), primaryColor())
                val pagerAdapter = MenuPagerAdapter(this, tabs, adapterCache)
                val viewPager = menuBinding.viewPager
                viewPager.adapter = pagerAdapter
                // Keeps two pages on each side of the current one alive; saving is off because
                // each tab load builds a fresh adapter.
                viewPager.offscreenPageLimit = 2
                viewPager.isSaveEnabled = false
                TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                    tab.text = tabs[position].name
                }.attach()
            }
        } else if (action is CartLoaded) {
            // Clearing then adding replaces the contents but keeps the same list instance; a null
            // items field leaves the list empty.
            sharedViewModel.cartItems.clear()
            val cart = action.cart
            sharedViewModel.cartItems.addAll(cart.items ?: arrayListOf())
            // emit suspends, so it runs in a coroutine on the fragment's lifecycle scope.
            lifecycleScope.launch {
                sharedViewModel.cartUpdates.emit(action.cart)
            }
            // With a null cartTotal, the analytics call, the bar change and the count emission are
            // all skipped.
            cart.cartTotal?.let { price ->
                analyticsEvents.viewCart(price, sharedViewModel.cartItems)
                // Expands or collapses the cart bar through the MotionLayout states
                if (sharedViewModel.cartItems.isNotEmpty()) {
                    // For example, a first load with 3 items expands the bar, a later load with 2
                    // items only updates the count text, and a load with 0 items collapses it.
                    if (!cartShown) {
                        cartShown = true
                        binding?.motionLayout?.switchState(R.id.cart_expanded)
                    }
                    binding?.cartLayout?.productsCount?.text = formatString(
                        languageWords.blocks.header["products_count"],
                        sharedViewModel.cartItems.size
                    )
                } else if (cartShown) {
                    cartShown = false
                    binding?.motionLayout?.switchState(R.id.cart_collapsed)
                }

                lifecycleScope.launch {
                    sharedViewModel.cartCount.emit(sharedViewModel.cartItems.size)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Sends DefaultEvent first, then marks the menu as the visible screen.
        viewModel.sendEvent(DefaultEvent)
        viewModel.sendEvent(ScreenEvent(ScreenType.MENU))
    }

    override fun onStop() {
        super.onStop()
        // Clears the visible screen once the fragment stops.
        viewModel.sendEvent(ScreenEvent(ScreenType.NONE))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMenuBinding =
        FragmentMenuBinding.inflate(inflater, container, false).also {
            // Gives the layout its text source for data binding.
            it.languageWords = languageWords
        }

    override fun setupObservers() {
        super.setupObservers()
        // A new menuEvent value returns the pager to the first tab and passes the value to
        // cartRefresh, which setupViews observes to reload the cart.
        menuEvent.observe(viewLifecycleOwner) {
            binding?.viewPager?.currentItem = 0
            sharedViewModel.cartRefresh.value = it
        }
    }

    override fun setupViews() {
        // A new view starts with its bar hidden.
        cartShown = false
        settingsManager.getIntercom()?.let { intercom ->
            ChatServices.setupIntercom(intercom, activity?.application)
        }
        settingsManager.settings?.externalServices?.zendesk?.services?.zendesk?.let { zendesk ->
            ChatServices.setupZendesk(zendesk, activity?.application)
            binding?.icElmerioAiChat?.let { icon ->
                icon.visibility = View.VISIBLE
                icon.background = roundedDrawable(
                    cornerRadius = 180f.toPx(DimensionUnit.DP),
                    color = primaryColor()
                )
                icon.onClickSafe {
                    ChatServices.openZendesk(requireActivity())
                }
            }
        }
        settingsManager.settings?.externalServices?.smartlook?.services?.smartlook?.let { smartLook ->
            if (!smartLook.apiKey.isNullOrEmpty()) {
                SmartlookBase.setupAndStartRecording(smartLook.apiKey)
            }
        }

        // On failure an empty tab list is still sent, so handleAction attaches an empty pager.
        menuViewModel.handleRequest(menuViewModel.menuRepository.getMenuTabs(false), { tabs ->
            menuViewModel.sendAction(TabsLoaded(tabs))
        }, {
            menuViewModel.sendAction(TabsLoaded(arrayListOf()))
        })

        // No failure handler is given, so a failed cart request sends no CartLoaded.
        menuViewModel.handleRequest(menuViewModel.cartRepository.getCart(), { cart ->
            menuViewModel.sendAction(CartLoaded(cart))
        })

        binding?.let { menuBinding ->
            viewLifecycleOwner.lifecycleScope.launch {
                sharedViewModel.cartCount.collect { count ->
                    menuBinding.cartLayout.cartContainer.isEnabled = count > 0
                }
            }
            val drawable = roundedDrawable(
                cornerRadius = 8f.toPx(DimensionUnit.DP),
                color = withAlpha(0.7f, AppConfig.baseColor)
            )
            val menuItems = menuBinding.menuItems
            menuItems.background = drawable
            // Sets the drawable's alpha to 50 out of 255 on top of the color's own 0.7 alpha.
            menuItems.background.alpha = 50
            menuItems.onClickSafe {
                findNavController().navigate(R.id.searchFragment)
            }
            val cartLayout = menuBinding.cartLayout
            cartLayout.cartContainer.onClickSafe {
                findNavController().navigate(R.id.cartFragment)
            }
            cartLayout.btnSendOrder.onClickSafe {
                findNavController().navigate(R.id.checkoutFragment)
            }
        }

        // Each refresh value triggers a new cart request, whose result goes through handleAction
        // as CartLoaded.
        sharedViewModel.cartRefresh.observe(viewLifecycleOwner) {
            menuViewModel.handleRequest(menuViewModel.cartRepository.getCart(), { cart ->
                menuViewModel.sendAction(CartLoaded(cart))
            })
        }
    }

    companion object {
        @JvmField
        val menuEvent = EventLiveData(0)
    }
}
