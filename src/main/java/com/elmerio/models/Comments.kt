package com.elmerio.models

import java.io.Serializable

/** A customer's comment on a product. */
data class Comments(var id: Long? = null, var name: String? = null, var comment: String? = null, var rating: Double? = null) : Serializable {
    /** The product's ratings: the average of [count]. */
    data class ReviewSummary(var average: Double? = null, var count: Int? = null) : Serializable
}
