package com.elmerio.models

/** A currency of the store's schema. */
data class Currency(
    var code: String? = null,
    var name: String? = null,
    var symbol: String? = null,
    var status: String? = null,
)
