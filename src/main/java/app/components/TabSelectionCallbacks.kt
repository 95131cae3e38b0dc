package app.components

/** A tab bar's callbacks: the position of each tab selected. */
class TabSelectionCallbacks(var onPositionSelected: ((Int) -> Unit)? = null)
