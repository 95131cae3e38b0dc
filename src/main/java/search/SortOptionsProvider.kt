/*
 * Builds the list of sort options for search results. Each option pairs an index from 0 to 4 and a
 * sort key with a label looked up in the fragment's localized category words.
 */
package search

import com.elmerio.features.store.search.SearchFragment
import com.elmerio.models.ProductsCategory

class SortOptionsProvider(
    private val fragment: SearchFragment,
) : () -> Any {
    override fun invoke(): Any {
        // Labels come from map lookups, so a missing key gives a null label, and a new list is
        // built on every call.
        return arrayListOf(
            ProductsCategory.SortOption(
                0,
                "ourSuggest",
                fragment.languageWords.pages.categories["sort_by_suggestions"]
            ),
            ProductsCategory.SortOption(
                1,
                "bestSell",
                fragment.languageWords.pages.categories["sort_by_sales"]
            ),
            ProductsCategory.SortOption(
                2,
                "topRated",
                fragment.languageWords.pages.categories["sort_by_rating"]
            ),
            ProductsCategory.SortOption(
                3,
                "priceFromTopToLow",
                fragment.languageWords.pages.categories["sort_by_price_za"]
            ),
            ProductsCategory.SortOption(
                4,
                "priceFromLowToTop",
                fragment.languageWords.pages.categories["sort_by_price_az"]
            )
        )
    }
}
