package com.elmerio.models

/** The session tokens of a signed-in customer. */
data class LoginModel(
    var logged: Boolean? = null,
    var token: String? = null,
    var refreshToken: String? = null,
)
