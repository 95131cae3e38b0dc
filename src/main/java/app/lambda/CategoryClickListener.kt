package app.lambda

import com.elmerio.models.CustomCategoriesModel

/** Hears a tap on a side-menu category. */
fun interface CategoryClickListener {
    fun onCategoryClick(category: CustomCategoriesModel.CustomCategory)
}
