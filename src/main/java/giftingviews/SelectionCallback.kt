package giftingviews

/** Told whether a gift value is chosen. */
fun interface SelectionCallback {
    fun onSelectionChanged(selected: Boolean)
}
