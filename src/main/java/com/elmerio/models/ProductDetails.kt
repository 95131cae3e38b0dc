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
    var comments: ArrayList<Comments>? = null,
    var name: String? = null,
    var type: String? = null,
    var images: ArrayList<Image>? = null,
    var promotion: Product.Promotion? = null,
    var hasSpecialPrice: Boolean? = null,
    var skuTotal: String? = null,
    var regularPrice: Price? = null,
    var salePrice: Price? = null,
    var previousPrice: String? = null,
    var includedTax: Boolean? = null,
    var discountPercent: String? = null,
    var options: ArrayList<ProductOption> = ArrayList(),
    var servicesBlocks: ServicesBlocks? = null,
    var weightLabel: String? = null,
    var hasSizeGuide: Boolean? = null,
    var sku: String? = null,
    var consistedProducts: ArrayList<Product>? = null,
    var bankoffers: ArrayList<OfferModel>? = null,
    var productAvailabilityList: ArrayList<MetaDataItem> = ArrayList(),
    var customFields: ArrayList<CustomField>? = null,
    var tags: ArrayList<Tag>? = null,
    var loyaltyPrize: LoyaltyPrize? = null,
    var reviewSummary: Comments.ReviewSummary? = null,
    var url: String? = null,
    var relatedProducts: ArrayList<Product>? = null,
    var similarProducts: ArrayList<Product>? = null,
    var isGiftable: Boolean? = null,
    var image: String? = null,
    var quantity: Int? = null,
    var hideQuantity: Boolean? = null,
    var maxItemsPerUser: Int? = null,
    var selectedOptions: ArrayList<SelectedOption> = ArrayList(),
    var hasOffer: Boolean? = null,
    var discountDetails: DiscountDetails? = null,
    var features: Features? = null,
    var notes: String? = null,
    var uploadedFiles: ArrayList<Any>? = null,
    var sizeGuides: ArrayList<SizeGuides>? = null,
) : Serializable, android.os.Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: android.os.Parcel, flags: Int) = out.writeString(com.google.gson.Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = JsonParcelCreator(ProductDetails::class.java)
    }

    /** A prize of the loyalty program: the product for [costPoints] points. */
    data class LoyaltyPrize(var costPoints: Int? = null) : Serializable

    data class ServicesBlocks(var installments: ArrayList<Installment>? = null) : Serializable {
        /** An installment provider's offer, with its terms in HTML. */
        data class Installment(
            var details: String? = null,
        ) : Serializable
    }

    /** One of the product's size guides: its [name] and its table in HTML. */
    data class SizeGuides(var id: Long? = null, var name: String? = null, var description: String? = null) : Serializable, android.os.Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(out: android.os.Parcel, flags: Int) = out.writeString(com.google.gson.Gson().toJson(this))

        companion object {
            @JvmField
            val CREATOR = JsonParcelCreator(SizeGuides::class.java)
        }
    }

    enum class ImageType { Image, Video }

    /** One of the product's images or videos. */
    data class Image(var url: String? = null, var videoUrl: String? = null, var type: ImageType? = null) : Serializable

    /** Availability in a branch: its [label] in [color]. */
    data class Availability(var label: String? = null, var color: String? = null) : Serializable

    /** One entry of the product's meta data, such as a branch's availability; a scope to shop from. */
    data class MetaDataItem(var id: Long? = null, var name: String? = null, var isSelected: Boolean? = null, var availability: Availability? = null) : Serializable

    /** An offer's price on a cart item: free, or a special price and the item's total at it. */
    data class DiscountDetails(var isFree: Boolean? = null, var itemTotalPrice: Price? = null, var specialPrice: Price? = null) : Serializable

    /** What a customer may add to the item: a note, a file; how to be told it is back. */
    data class Features(var note: Boolean? = null, var uploadFile: Boolean? = null, var availabilityNotify: Product.AvailabilityNotify? = null) : Serializable
}
