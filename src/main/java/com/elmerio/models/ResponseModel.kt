package com.elmerio.models

/** The envelope of every backend answer. */
data class ResponseModel<T>(
    var status: Boolean? = null,
    var message: String? = null,
    var data: T? = null,
)
