/*
 * Groups the store's texts into nested sections whose leaves map a key to its text. Every section
 * defaults to empty, so a lookup such as pages.search["sort"] returns null, rather than failing,
 * when a section or key is missing.
 */
package com.elmerio.models

/** The store's texts in the current language, by section; each leaf maps a word's key to its text. */
data class LanguageWords(
    var pages: Pages = Pages(),
    var common: Common = Common(),
    var blocks: Blocks = Blocks(),
    var mobileApp: MobileApp = MobileApp(),
    var auth: Auth = Auth(),
) {
    /**
     * One map per page; for example, the wish list reads wishlist["empty"], and the sort sheet
     * reads search["sort"] and search["cancel"].
     */
    data class Pages(
        var home: HashMap<String, String> = HashMap(),
        var products: HashMap<String, String> = HashMap(),
        var cart: HashMap<String, String> = HashMap(),
        var categories: HashMap<String, String> = HashMap(),
        var profile: HashMap<String, String> = HashMap(),
        var checkout: HashMap<String, String> = HashMap(),
        var rating: HashMap<String, String> = HashMap(),
        var gift: HashMap<String, String> = HashMap(),
        var wallet: HashMap<String, String> = HashMap(),
        var order: HashMap<String, String> = HashMap(),
        var offer: HashMap<String, String> = HashMap(),
        var loyaltyProgram: HashMap<String, String> = HashMap(),
        var orders: HashMap<String, String> = HashMap(),
        var search: HashMap<String, String> = HashMap(),
        var testimonials: HashMap<String, String> = HashMap(),
        var wishlist: HashMap<String, String> = HashMap(),
    )

    /**
     * Texts shared across pages; for example, the gift success sheet reads elements["done"], and
     * the wish list reads titles["wishlist"].
     */
    data class Common(
        var elements: HashMap<String, String> = HashMap(),
        var errors: HashMap<String, String> = HashMap(),
        var titles: HashMap<String, String> = HashMap(),
        var messages: HashMap<String, String> = HashMap(),
        var uploader: HashMap<String, String> = HashMap(),
    )

    /**
     * Texts of page blocks, one map per block.
     */
    data class Blocks(
        var home: HashMap<String, String> = HashMap(),
        var header: HashMap<String, String> = HashMap(),
        var buyAsGift: HashMap<String, String> = HashMap(),
        var comments: HashMap<String, String> = HashMap(),
        var footer: HashMap<String, String> = HashMap(),
        var scope: HashMap<String, String> = HashMap(),
    )

    /**
     * App-specific texts, all in one map.
     */
    data class MobileApp(
        var strings: HashMap<String, String> = HashMap(),
    )

    data class Auth(
        var auth: AuthTexts = AuthTexts(),
    )

    /**
     * The only auth text is a plain nullable field, not a map, so it is null when the backend
     * sends nothing.
     */
    data class AuthTexts(
        var visitPage: String? = null,
    )
}
