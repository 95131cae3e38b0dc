package com.elmerio.models.appArchitecture.enums

/** A screen the tab bar may hold and the account menu offers when the tab bar lacks it, by the tab's name. */
enum class ScreenType(val key: String) {
    Orders("orders"),
    Wishlist("wishlist"),
    Notification("notifications"),
}
