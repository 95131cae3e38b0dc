package com.elmerio.models

/** The signed-in customer, as the backend serves it. */
data class User(
    var id: Long = 0,
    var name: String? = null,
    var email: String? = null,
    var phone: Phone? = null,
) {
    data class Phone(
        var country: String? = null,
        var number: String? = null,
    )
}
