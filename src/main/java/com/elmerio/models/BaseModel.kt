package com.elmerio.models

/** A backend answer whose data each caller reads as it needs. */
open class BaseModel(
    var status: Boolean? = null,
    var message: String? = null,
    var data: Any? = null,
) {
    data class Pagination(var currentPage: Int = 1, var totalPages: Int = 1)

    /** A search filter. */
    class Filter(var selected: Boolean? = null) {
        fun isSelected() = selected == true
    }
}
