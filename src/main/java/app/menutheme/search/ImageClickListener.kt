package app.menutheme.search

/** A tap on an image of a slider: its position. */
typealias ImageClickListener = (Int) -> Unit
