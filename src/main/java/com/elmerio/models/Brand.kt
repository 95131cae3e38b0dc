package com.elmerio.models

import java.io.Serializable

/** A brand of the store's products. */
data class Brand(
    var id: Long? = null,
    var name: String? = null,
    var logo: String? = null,
    var description: String? = null,
) : Serializable
