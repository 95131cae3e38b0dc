package com.elmerio.models

/** The envelope of a backend answer whose data is a list. */
data class ResponseListModel<T>(
    var status: Boolean? = null,
    var message: String? = null,
    var data: ArrayList<T>? = null,
    var pagination: BaseModel.Pagination? = null,
)
