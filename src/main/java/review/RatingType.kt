package review

/** What a review rates. */
enum class RatingType { RatedStore, RatedShipping, RatedProduct }
