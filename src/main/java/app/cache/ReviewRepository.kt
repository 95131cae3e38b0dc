package app.cache

/** The product reviews' source. */
class ReviewRepository
