package com.elmerio.models

/** A tag of the store's products. */
data class Tag(
    var name: String? = null,
    var id: Long? = null,
) : java.io.Serializable
