package com.elmerio.models

/** An app ad, the pages it shows on and the pages it was closed on. */
data class AdModel(
    var id: Long = 0,
    var pages: List<String>? = null,
    var currentPage: String = "",
    var closeIn: MutableList<String>? = null,
)
