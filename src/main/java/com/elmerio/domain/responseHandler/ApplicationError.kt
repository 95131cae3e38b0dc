package com.elmerio.domain.responseHandler

/** A failed request as a screen shows it. */
data class ApplicationError(val message: String?)
