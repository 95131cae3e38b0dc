package com.elmerio.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import java.io.Serializable

/** A product of the store's catalogue. */
data class Product(
    var id: Long = 0,
    var name: String? = null,
    var thumbnail: String? = null,
    var price: Price? = null,
    var regularPrice: Price? = null,
    var salePrice: Price? = null,
    var startingPrice: Price? = null,
    var hasSpecialPrice: Boolean? = null,
    var type: String? = null,
    var images: ArrayList<ProductDetails.Image>? = null,
    var favorite: Favorite? = null,
    var isAvailable: Boolean? = null,
    var isAvailableForProductDetails: Boolean? = null,
    var promotion: Promotion? = null,
    var rating: Rating? = null,
    var discountPercent: String? = null,
    var features: Features? = null,
    var calories: Double? = null,
) : Parcelable, Serializable {
    /** The product's like, and the product as the favourites list holds it. */
    data class Favorite(var status: Boolean? = null, var product: Product? = null) : Serializable

    data class Promotion(var title: String? = null, var subTitle: String? = null) : Serializable

    data class Rating(var rate: Double? = null) : Serializable

    data class Features(var availabilityNotify: AvailabilityNotify? = null) : Serializable

    /** How a customer may be told that the product is back: the channels the store offers. */
    data class AvailabilityNotify(var channels: ArrayList<String>? = null) : Serializable

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(Gson().toJson(this))

    fun convertProductModelToProductDetails() = ProductDetails(id, price = price)

    companion object {
        @JvmField
        val CREATOR = JsonParcelCreator(Product::class.java)
    }
}
