package com.elmerio.models.appArchitecture

/** The app's look and layout, part of the schema. */
data class AppData(
    var tabBar: TabBar? = null,
    var notificationsSound: ArrayList<String>? = null,
    var productCell: ComponentsStyle? = null,
    var assistantBar: AssistantBar? = null,
    var baseURL: String? = null,
    var productDetails: ComponentsStyle? = null,
) {
    data class TabBar(
        var screens: ArrayList<Screen>? = null,
    ) {
        /** Puts the tab screens in the order the store gave them. */
        fun sortScreen() {
            screens?.sortBy { it.order }
        }
    }

    data class Screen(
        var name: String? = null,
        var order: Int = 0,
    )

    data class AssistantBar(
        var categoryBar: CategoryBar? = null,
    )

    /** The colours of the category tabs over a product list. */
    data class CategoryBar(
        var selectedItemColor: Long? = null,
        var unselectedItemColor: Long? = null,
    )
}
