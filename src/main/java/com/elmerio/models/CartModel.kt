package com.elmerio.models

/** A cart as the backend serves it. */
data class CartModel(
    var items: ArrayList<ProductDetails>? = null,
    var cartTotal: Price? = null,
)
