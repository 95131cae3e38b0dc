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

        /** The backend's name of the filter ([key]) or of one of its [values] ([id]). */
        var key: String? = null
        var id: String? = null
        var label: String? = null
        var values: ArrayList<Filter>? = null
    }

    /** A page of a products search: the [filters] of all it found, and the cursor of the next page. */
    class SearchPage(var products: ArrayList<Product>? = null, var filters: ArrayList<Filter>? = null, var nextCursor: String? = null)
}
