package com.elmerio.models.appArchitecture

import com.elmerio.models.Currency
import com.elmerio.models.StoreAbout

/** The store's schema: app data, currencies and languages. */
data class SchemaModel(
    var appData: AppData? = null,
    var currencies: ArrayList<Currency>? = null,
    var languages: Languages? = null,
) {
    data class Languages(
        var default: String? = null,
        var supported: ArrayList<Supported>? = null,
    )

    /** One language the store supports; a row of the account menu's languages, under its inherited name. */
    data class Supported(
        var isoCode: String? = null,
        var rtl: Boolean? = null,
    ) : StoreAbout()
}
