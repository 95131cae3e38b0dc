/*
 * Groups several no-argument callbacks for the search fragment, selected by actionType. Some start
 * work and return Unit, and others return the fragment, the currency symbol or the activity's
 * ViewModelStore, creation extras and factory for a view model scoped to the activity. Types 4 to
 * 6 need the fragment attached, because requireActivity throws otherwise.
 */
package search

import androidx.lifecycle.lifecycleScope
import com.elmerio.features.store.search.SearchFragment
import kotlinx.coroutines.launch
import androidx.navigation.fragment.NavHostFragment
import app.repository.DataStoreManager

class SearchFragmentSupplier(
    private val fragment: SearchFragment,
    private val actionType: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (actionType) {
            0 -> {
                // Shows the loading state before rerunning the current query without filters, at
                // 15 or 7 results per page.
                fragment.showLoading(true)
                fragment.viewModel.searchProducts(
                    fragment.searchQuery, fragment.sortBy, if (fragment.isLargePageSize) 15 else 7, null
                )
                return Unit
            }

            1 -> {
                // Clears the stored search history, then reloads it
                fragment.lifecycleScope.launch {
                    fragment.searchHistoryDataStore.preferences.writePreference(DataStoreManager.searchHistoryKey, "")
                    fragment.loadSearchHistory()
                }
                return Unit
            }

            2 -> {
                NavHostFragment.findNavController(fragment).popBackStack()
                return Unit
            }

            3 -> {
                // Starts the activity-result launcher with the fragment's prepared input.
                fragment.resultLauncher.launch(fragment.launcherInput)
                return Unit
            }

            4 -> {
                return fragment.requireActivity().viewModelStore
            }

            5 -> {
                return fragment.requireActivity().defaultViewModelCreationExtras
            }

            6 -> {
                return fragment.requireActivity().defaultViewModelProviderFactory
            }

            7 -> {
                return fragment
            }

            else -> {
                // Any other type returns the current currency symbol; a null or non-String value
                // throws at this cast.
                return fragment.currencyDataStore.currencySymbolFlow.value as String
            }
        }
    }
}
