package com.elmerio.models

import java.io.Serializable

/** A place on the map: its coordinates, its address and whether it is the chosen one. */
data class MapLocation(
    var latitude: Double? = null,
    var longitude: Double? = null,
    var address: String? = null,
    var isSelected: Boolean = false,
) : Serializable
