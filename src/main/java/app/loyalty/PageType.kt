package app.loyalty

/** What changed on a loyalty screen. */
enum class PageType { CartUpdated }
