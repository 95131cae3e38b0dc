package com.elmerio.models

/** A currency of the store's schema; a row of the account menu's currencies, under its inherited name. */
data class Currency(
    var code: String? = null,
    var symbol: String? = null,
    var status: String? = null,
) : StoreAbout()
