package com.elmerio.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A branch or address the customer picks from: a branch's open state and times, an address's formatted lines. */
@Parcelize
data class Branch(
    var restaurant: Boolean = false,
    var isSelected: Boolean = false,
    var id: Long? = null,
    var name: String? = null,
    var isOpen: Boolean? = null,
    var preparationTime: String? = null,
    var closestTime: ClosestTime? = null,
    var formatted: Formatted? = null,
) : Parcelable {
    /** When a closed branch opens next. */
    @Parcelize
    data class ClosestTime(var from: String? = null, var to: String? = null) : Parcelable

    /** An address as the backend formats it. */
    @Parcelize
    data class Formatted(var addressOne: String? = null) : Parcelable
}
