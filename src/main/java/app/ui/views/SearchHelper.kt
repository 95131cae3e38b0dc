package app.ui.views

/** Resets a search. */
class SearchHelper {
    fun reset(): Unit = TODO("L-search: clear the search and show the unfiltered list")
}
