package com.elmerio.models

/** The cart the backend generated for this device. */
data class GenerateCart(
    var cartId: Long = 0,
    var assign: Boolean = false,
    var count: Int = 0,
)
