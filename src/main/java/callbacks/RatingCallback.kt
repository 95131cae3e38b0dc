package callbacks

/** Changes of a rating card's stars. */
interface RatingCallback
