package app.allcomments

/** What the comments sheet comments on, in this order: a product, a blog article, the store. */
enum class PageType { Product, Blog, Store }
