/*
 * Holds the side menu's custom categories and its design, as parsed data with no behaviour.
 */
package com.elmerio.models

/** The store's custom categories for the side menu, with the menu's design. */
data class CustomCategoriesModel(
    var design: CategoriesDesign? = null,
    var categories: ArrayList<CustomCategory>? = null,
) {
    data class CustomCategory(var id: Long? = null, var settings: Settings? = null, @Transient var isSelected: Boolean = false)

    data class Settings(var title: String? = null, var image: String? = null, var icon: Long? = null)

    data class CategoriesDesign(var sideMenuDesign: SideMenuDesign? = null, var selectedCategoryColor: Long? = null, var unselectedCategoryColor: Long? = null)

    enum class SideMenuDesign { Name, Image, NameImage, NameIcon }
}
