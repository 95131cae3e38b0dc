package com.elmerio.models

/** The store's settings, as the backend serves them. */
data class SettingsModel(
    var store: Store? = null,
    var currencies: ArrayList<Currency>? = null,
    var externalServices: ExternalServices? = null,
) {
    /** The store's currencies, none when it lists none. */
    fun currencyList(): List<Currency> = currencies ?: emptyList()

    data class Store(
        var name: String? = null,
        var settings: Settings? = null,
    )

    data class Settings(
        var payments: ArrayList<PaymentMethod>? = null,
    )

    /** The outside services the store uses, each with its keys. */
    data class ExternalServices(var intercom: ExternalService? = null, var zendesk: ExternalService? = null, var smartlook: ExternalService? = null)

    data class ExternalService(var services: ServiceKeys? = null)

    data class ServiceKeys(var intercom: ServiceKey? = null, var zendesk: ServiceKey? = null, var smartlook: ServiceKey? = null)

    data class ServiceKey(val apiKey: String? = null)

    data class PaymentMethod(
        var id: Long = 0,
        var name: String? = null,
    )
}
