package com.elmerio.models

import java.io.Serializable

/** A product of the store's catalogue, as lists show it. */
data class Product(
    var name: String? = null,
    var thumbnail: String? = null,
    var regularPrice: Price? = null,
    var salePrice: Price? = null,
    var startingPrice: Price? = null,
    var hasSpecialPrice: Boolean? = null,
) : Serializable
