package com.elmerio.models

import java.io.Serializable

/** A product with all its details, as its screen shows it. */
data class ProductDetails(
    var id: Long? = null,
    var description: String? = null,
    var brand: Brand? = null,
    var cachedSelectedOptions: ArrayList<ProductOption> = ArrayList(),
    var price: Price? = null,
    var availableQuantity: Int? = null,
    var customizedSkuQuantity: Int? = null,
    var unlimitedQunatity: Boolean? = null,
    var skus: ArrayList<Any>? = null,
    var comments: ArrayList<Any>? = null,
) : Serializable {
    class ServicesBlocks {
        /** An installment provider's offer, with its terms in HTML. */
        data class Installment(
            var details: String? = null,
        ) : Serializable
    }

    enum class ImageType { Image, Video }

    /** One of the product's images or videos. */
    data class Image(var url: String? = null, var videoUrl: String? = null, var type: ImageType? = null) : Serializable

    /** One entry of the product's meta data, such as a branch's availability. */
    class MetaDataItem : Serializable
}
