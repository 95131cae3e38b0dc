package com.elmerio.models

/** An order's rating in a list of ratings. */
data class OrderRating(var id: Long = 0)
