package com.elmerio.models

import java.io.Serializable

/** A customer's comment on a product. */
data class Comments(
    var id: Long? = null, var name: String? = null, var comment: String? = null, var rating: Double? = null,
    var date: String? = null, var images: ArrayList<String>? = null, var likesCount: Int? = null,
) : Serializable {
    /** The product's ratings: the average of [count], and how many gave each of 5 to 1 stars ([stars]). */
    data class ReviewSummary(var average: Double? = null, var count: Int? = null, var stars: ArrayList<Int>? = null) : Serializable
}
