package com.elmerio.models

/** An entry of the store's about and contact links, with its icon-font code point; the account menus' rows and their items too. */
open class StoreAbout(
    var name: String? = null,
    var icon: Int? = null,
    var type: ContactType? = null,
    var url: String? = null,
    var path: String? = null,
    var id: Long = 0,
    var isExpandable: Boolean = false,
    var items: ArrayList<StoreAbout>? = null,
    var isCurrency: Boolean = false,
    var currencies: ArrayList<StoreAbout>? = null,
) {
    enum class ContactType { Snapchat, Tiktok, Twitter, Instagram, Whatsapp, Facebook, Phone, Mobile, Email, Youtube, SocialLinks, ContactLinks, Pages }
}
