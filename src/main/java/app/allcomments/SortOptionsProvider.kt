/*
 * Builds the three comment sort options, latest, oldest and most helpful, with ids 0 to 2 and
 * labels looked up in the fragment's language words. The first two labels come from the
 * testimonials page and the last from the rating page.
 */
package app.allcomments

import com.elmerio.features.store.allComments.subControllers.AllCommentsSheetFragment
import com.elmerio.models.ProductsCategory

class SortOptionsProvider(
    private val fragment: AllCommentsSheetFragment
) : () -> List<ProductsCategory.SortOption> {
    override fun invoke(): List<ProductsCategory.SortOption> {
        return listOf(
            ProductsCategory.SortOption(
                0,
                "latest",
                fragment.languageWords().pages.testimonials["sort_by_date_desc"]
            ),
            ProductsCategory.SortOption(
                1,
                "oldest",
                fragment.languageWords().pages.testimonials["sort_by_date_asc"]
            ),
            ProductsCategory.SortOption(
                2,
                "most_helpful",
                fragment.languageWords().pages.rating["most_helpful"]
            )
        )
    }
}
