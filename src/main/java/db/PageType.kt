package db

/** The branches sheet's loading state: [loading] while the cart step runs. */
data class PageType(val loading: Boolean)
