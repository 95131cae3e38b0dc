/*
 * Builds a rounded card that stacks a title above a list, and supplies two suspend builders that
 * assemble the menu's data as StoreAbout groups: account shortcuts for a signed-in user, and
 * general settings. The builders read one value from each data store flow, check the app's tab bar
 * and store settings, and return a parent whose name is the section header and whose items are the
 * entries. They do not touch the adapter, so putting the result on screen is up to the caller.
 * Every entry gets a fixed negative id, and the two groups never share an id.
 */
package app.adapters

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.R
import com.elmerio.models.LanguageWords
import com.elmerio.models.StoreAbout
import com.elmerio.models.appArchitecture.AppData
import com.elmerio.models.appArchitecture.enums.FontTypeface
import com.elmerio.models.appArchitecture.enums.ScreenType
import com.elmerio.views.widgets.ElmerioTextView
import app.events.AnalyticsEvents
import app.common.DividerItemDecoration
import app.di.DimensionUnit
import app.di.LayoutSize
import app.di.SettingsManager
import utils.colorFrom
import app.di.DrawableUtils.createDrawable
import app.di.ViewUtils.createLayoutParams
import app.di.ViewUtils.toPx as dpToPx
import app.di.getFont
import app.di.setMargins
import utils.toPixels
import app.recycler.BaseHeaderAdapter
import app.repository.DualStoreHolder
import app.repository.SchemaRepository
import app.repository.SchemaStorage
import app.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first

class MoreMenuView(context: Context) : BaseMenuView(context) {
    // Injection has to run before the views below read injected fields.
    init {
        inject()
    }

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var appData: AppData

    @Inject
    lateinit var languageWords: LanguageWords

    @Inject
    lateinit var userDataStore: UserRepository

    @Inject
    lateinit var schemaDataStore: SchemaStorage

    @Inject
    lateinit var analyticsEvents: AnalyticsEvents

    @Inject
    lateinit var currencyDataStore: DualStoreHolder

    @Inject
    lateinit var languageDataStore: SchemaRepository

    val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    internal var onItemClick: ((StoreAbout, StoreAbout.ContactType) -> Unit)? = null
    internal var onUserItemClick: ((String) -> Unit)? = null

    // ───────────────────────── Views ──────────────────────────────────────────

    private val titleView = ElmerioTextView(context).apply {
        setTextColor(colorFrom(R.color.startColor))
        setTextSize(12F)
        includeFontPadding = false
        textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        setTypeface(context.getFont(FontTypeface.MEDIUM))
        layoutParams = createLayoutParams(
            width = LayoutSize.FILL,
            height = LayoutSize.WRAP,
            start = 17
        )
    }

    private val menuAdapter = BaseHeaderAdapter().apply {
        // This must happen before the adapter is attached. RecyclerView throws once an adapter has
        // observers, and that attachment happens when menuRecyclerView is initialized just below.
        setHasStableIds(true)
        // Property initializers and init blocks run in the order they are written, so
        // analyticsEvents is already injected when this line reads it.
        analytics = analyticsEvents
    }

    private val menuRecyclerView = RecyclerView(context).apply {
        setHasFixedSize(true)
        // Keeps up to 20 off-screen item views ready, so they can come back without being bound
        // again.
        setItemViewCacheSize(20)
        // Only the top gets padding: 4dp, converted to pixels.
        setPadding(0, 4F.dpToPx(), 0, 0)
        adapter = menuAdapter
        addItemDecoration(DividerItemDecoration(context))
        layoutManager = LinearLayoutManager(context)
        layoutParams = createLayoutParams(width = LayoutSize.FILL, height = LayoutSize.WRAP)
    }

    // ───────────────────────── Init ───────────────────────────────────────────

    init {
        // The children stack top to bottom in the order they are added: the title first, then the
        // list.
        orientation = VERTICAL

        addView(titleView)
        addView(menuRecyclerView)

        layoutParams = createLayoutParams(
            width = LayoutSize.FILL,
            height = LayoutSize.WRAP
        )
        val horizontalPadding = 12F.dpToPx()
        val verticalPadding = 16F.dpToPx()
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        // The margins repeat the side and top padding (12dp and 16dp), but the bottom margin is 0.
        setMargins(horizontalPadding, verticalPadding, horizontalPadding, 0)
        // Gives the card an 8dp corner radius filled with secondColor.
        setBackground(
            createDrawable(
                radius = 8F.toPixels(DimensionUnit.DP),
                fillColor = colorFrom(R.color.secondColor)
            )
        )
    }


    // ───────────────────────── Data loading ───────────────────────────────────

    // Icons are icon-font code points.
    suspend fun buildUserItems(): StoreAbout {
        val baseItem = StoreAbout()
        val items = arrayListOf<StoreAbout>()

        // A missing key gives a null header. A value that is not a String makes the cast throw.
        baseItem.name = languageWords.pages.profile.get("personal_profile") as String?

        val isLoggedIn = userDataStore.isLoggedIn.first()
        // A signed-out user gets a group with a header and an empty item list.
        if (isLoggedIn) {
            var itemTitle: String?
            var itemIcon: Int?

            val ordersTab = appData.tabBar?.tabs?.firstOrNull { it.type == ScreenType.Orders }
            // An entry is added only when the tab bar has no tab of that type, so the same screen
            // is not offered twice. If tabBar is null, the orders, wishlist and notifications
            // entries are all added.
            if (ordersTab == null) {
                itemTitle = languageWords.common.titles["orders"] as String?
                itemIcon = 61728
                items.add(
                    StoreAbout(
                        path = "orders", id = -1,
                        name = itemTitle, icon = itemIcon
                    )
                )
            }
            val wishlistTab = appData.tabBar?.tabs?.firstOrNull { it.type == ScreenType.Wishlist }
            if (wishlistTab == null) {
                itemTitle = languageWords.common.titles["wishlist"] as String?
                itemIcon = 60943

                items.add(
                    StoreAbout(
                        path = "wish_list", id = -2,
                        name = itemTitle, icon = itemIcon
                    )
                )
            }
            // A null at any step of this chain counts as disabled, so the rating entry is left
            // out.
            val ratingEnabled = settingsManager.getData()?.store?.settings?.ratingEnabled ?: false
            if (ratingEnabled) {
                itemTitle = languageWords.common.titles["rating"] as String?
                itemIcon = 61835

                items.add(
                    StoreAbout(
                        path = "rating", id = -3,
                        name = itemTitle, icon = itemIcon
                    )
                )
            }

            val notificationsTab =
                appData.tabBar?.tabs?.firstOrNull { it.type == ScreenType.Notification }
            if (notificationsTab == null) {
                itemTitle = languageWords.common.titles["notifications"] as String?
                itemIcon = 61330

                items.add(
                    StoreAbout(
                        path = "notifications", id = -5,
                        name = itemTitle, icon = itemIcon
                    )
                )
            }
        }
        // The header is set even when no entries qualify.
        baseItem.items = items
        return baseItem
    }

    /**
     * Both language and currency item lists are passed in ready-made and attached as they are. If
     * contactItems is null, the contact and pages entries are skipped.
     */
    suspend fun buildSettingsItems(
        languageItems: ArrayList<StoreAbout>,
        currencyItems: ArrayList<StoreAbout>,
        contactItems: ArrayList<StoreAbout>?
    ): StoreAbout {
        val settingsParent = StoreAbout()
        val settingsList = arrayListOf<StoreAbout>()
        settingsParent.name = languageWords.common.elements["general_settings"] as String?

        val socialUrls =
            contactItems?.firstOrNull { it.type == StoreAbout.ContactType.ContactLinks }?.items ?: arrayListOf()
        val pages = contactItems?.firstOrNull { it.type == StoreAbout.ContactType.Pages }?.items ?: arrayListOf()

        // Both stores are read once. A null supported list counts as empty, which hides the
        // language entry.
        val languages = schemaDataStore.languages.first().supported ?: listOf()
        val supportedCurrencies = schemaDataStore.currencies.first()

        // ── Language ──────────────────────────────────────────────────────────
        if (languages.size > 1) {
            settingsList.add(
                StoreAbout(
                    id = -6,
                    path = "language",
                    name = languageWords.common.titles["language"] as String?,
                    icon = 61990,
                    isExpandable = true,
                    items = languageItems
                )
            )
        }

        // ── Currency ──────────────────────────────────────────────────────────
        val currenciesEnabled =
            settingsManager.getData()?.store?.settings?.currenciesEnabled ?: false

        // The currency entry needs both the store flag and at least two supported currencies. With
        // the flag on and one currency, it is skipped.
        if (currenciesEnabled && supportedCurrencies.size > 1) {
            settingsList.add(
                StoreAbout(
                    id = -7,
                    path = "currency",
                    name = languageWords.common.titles["currency"] as String?,
                    icon = 60653,
                    isCurrency = true,
                    currencies = currencyItems
                )
            )
        }

        // ── Contact ───────────────────────────────────────────────────────────
        if (socialUrls.isNotEmpty()) {
            settingsList.add(
                StoreAbout(
                    id = -8,
                    path = "contact_us",
                    name = languageWords.blocks.footer["social"] as String?,
                    icon = 61420
                )
            )
        }

        // ── Pages ─────────────────────────────────────────────────────────────
        if (pages.isNotEmpty()) {
            settingsList.add(
                StoreAbout(
                    id = -9,
                    path = "intro_pages",
                    name = languageWords.common.titles["profile_pages"] as String?,
                    icon = 60653
                )
            )
        }

        // ── Share ─────────────────────────────────────────────────────────────
        settingsList.add(
            StoreAbout(
                id = -10,
                path = "share_app",
                name = "${languageWords.common.elements["share"]} ${languageWords.common.elements["app"]}",
                icon = 61684
            )
        )

        // ── Rate ──────────────────────────────────────────────────────────────
        settingsList.add(
            StoreAbout(
                id = -11,
                path = "rate_us",
                name = languageWords.mobileApp.strings["rate_us"] as String?,
                icon = 61835
            )
        )

        // Entries appear in the order they were checked: language, currency, contact, pages,
        // share, rate. Only the last two are always there.
        settingsParent.items = settingsList
        return settingsParent
    }
}
