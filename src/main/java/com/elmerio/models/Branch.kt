package com.elmerio.models

import java.io.Serializable

/** A branch or address the customer picks from. */
data class Branch(
    var restaurant: Boolean = false,
    var isSelected: Boolean = false,
    var id: Long? = null,
) : Serializable
