package com.elmerio.models

/** An order's rating in a list of ratings: its row's title, and whether its reviews are still editable. */
data class OrderRating(var id: Long = 0, var title: String? = null, var isEditPeriodOpen: Boolean = false)
