package com.elmerio.models.appArchitecture

/** The style of the product cells, part of the app data. */
data class ComponentsStyle(
    var imageSize: ProductCellImageSize? = null,
) {
    enum class ProductCellImageSize { Normal, Large }
}
