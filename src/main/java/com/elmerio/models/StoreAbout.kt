package com.elmerio.models

/** A link of the store's about section. */
data class StoreAbout(var url: String? = null)
