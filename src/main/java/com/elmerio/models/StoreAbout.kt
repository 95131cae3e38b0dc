package com.elmerio.models

/** An entry of the store's about and contact links, with its icon-font code point. */
data class StoreAbout(
    var name: String? = null,
    var icon: Int? = null,
    var type: ContactType? = null,
    var url: String? = null,
) {
    enum class ContactType { Tiktok }
}
