package review

/** A step of the order rating form. */
enum class RatingStep { RateStore, RateShipping, RateProduct, CompletedRating }
