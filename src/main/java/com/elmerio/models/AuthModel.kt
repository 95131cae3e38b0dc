package com.elmerio.models

/** What the customer signs in or verifies with: an e-mail or a mobile number. */
data class AuthModel(
    var authInput: String? = null,
    var authType: TabType = TabType.Mobile,
) {
    enum class TabType { Mobile, Email }
}
