package com.elmerio.models

/** The backend's answer to a sent comment. */
data class SendCommentResponse(
    var message: String? = null,
)
