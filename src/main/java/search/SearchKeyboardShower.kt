/*
 * Waits half a second, then shows the soft keyboard on the search field.
 */
package search

import databinding.SearchFragmentBinding
import kotlinx.coroutines.delay
import utils.KeyboardUtils

suspend fun SearchFragmentBinding.showSearchKeyboard() {
    delay(500L)
    KeyboardUtils.showKeyboard(toolbarLayout.searchLayout.searchBar.searchField.etSearch)
}
