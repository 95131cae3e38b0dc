package com.elmerio.models.appArchitecture

import com.elmerio.models.appArchitecture.enums.ScreenType

/** The app's look and layout, part of the schema. */
data class AppData(
    var tabBar: TabBar? = null,
    var notificationsSound: ArrayList<String>? = null,
    var productCell: ComponentsStyle? = null,
    var assistantBar: AssistantBar? = null,
    var baseURL: String? = null,
    var productDetails: ComponentsStyle? = null,
    var themeType: ThemeType? = null,
) {
    data class TabBar(
        var screens: ArrayList<Screen>? = null,
    ) {
        /** The tab bar's screens, under the name the account menu reads. */
        val tabs get() = screens

        /** Puts the tab screens in the order the store gave them. */
        fun sortScreen() {
            screens?.sortBy { it.order }
        }
    }

    data class Screen(
        var name: String? = null,
        var order: Int = 0,
    ) {
        /** The screen this tab opens, by its name; null for tabs the account menu does not offer. */
        val type get() = ScreenType.entries.firstOrNull { it.key == name }
    }

    data class AssistantBar(
        var categoryBar: CategoryBar? = null,
    )

    /** The colours of the category tabs over a product list. */
    data class CategoryBar(
        var selectedItemColor: Long? = null,
        var unselectedItemColor: Long? = null,
    )

    /** The store's kind of app: a shop with tabs, or a restaurant's menu. */
    enum class ThemeType { Store, Menu }
}
