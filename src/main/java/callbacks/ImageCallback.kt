package callbacks

/** Taps on a rating card's images. */
interface ImageCallback
