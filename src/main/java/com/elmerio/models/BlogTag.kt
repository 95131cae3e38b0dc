package com.elmerio.models

/** A tag of the store's blog articles. */
data class BlogTag(
    var name: String? = null,
    var id: Long? = null,
)
