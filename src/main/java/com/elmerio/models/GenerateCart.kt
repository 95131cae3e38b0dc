package com.elmerio.models

/** The cart the backend generated for this device: its branch and currency, its id and item count. */
data class GenerateCart(
    var branchId: Long = 0,
    var currency: String? = null,
    var cartId: Long = 0,
    var assign: Boolean = false,
    var count: Int = 0,
)
