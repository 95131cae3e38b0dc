package app.ratings

/** The order's products on the rating form: the rating screen's product cards, OrderRatingAdapter. */
typealias ProductRatingAdapter = OrderRatingAdapter
