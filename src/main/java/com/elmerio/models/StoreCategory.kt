package com.elmerio.models

/** A category of the store's catalogue, with its subcategories. */
data class StoreCategory(
    var id: Long = 0,
    var name: String? = null,
    var children: ArrayList<StoreCategory>? = null,
)
