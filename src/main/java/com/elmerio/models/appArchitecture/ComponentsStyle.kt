/*
 * Holds the style choices for product cells and the product details screen: enum picks for image
 * size, button, badge type, badge placement and details design, plus colour strings and flags;
 * every field but showFavoriteButton may be null.
 */
package com.elmerio.models.appArchitecture

/** The style of the product cells, part of the app data. */
data class ComponentsStyle(
    var imageSize: ProductCellImageSize? = null,
    var buttonType: ProductCellButtonType? = null,
    var badgeType: ProductCellBadgeType? = null,
    var badgePlacement: BadgePlacement? = null,
    var showFavoriteButton: Boolean = false,
    var badgeTitleColor: String? = null,
    var badgeColor: String? = null,
    var buttonBorderColor: String? = null,
    var type: ProductDetailsType? = null,
    var showTags: Boolean? = null,
) {
    enum class ProductCellImageSize { Normal, Large }

    enum class ProductCellButtonType { ButtonFullyDetailed, ButtonCorner, ButtonWide, ButtonFit }

    enum class ProductCellBadgeType { RibbonLeft, LabelRibbon, CornerRibbon, CircleContainer }

    enum class BadgePlacement { Top, Bottom }

    /**
     * The product details screen's design, held in the type field.
     */
    enum class ProductDetailsType { DefaultDesign, NewDesign, SimpleDesign }
}
