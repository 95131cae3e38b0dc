package com.elmerio.models

/** The store's settings, as the backend serves them. */
data class SettingsModel(
    var store: Store? = null,
    var currencies: ArrayList<Currency>? = null,
) {
    /** The store's currencies, none when it lists none. */
    fun currencyList(): List<Currency> = currencies ?: emptyList()

    data class Store(
        var name: String? = null,
        var currency: String? = null,
        var settings: Settings? = null,
        var features: ArrayList<String>? = null,
    ) {
        enum class Feature(val value: String) { GIFT_CARD("gift_card") }
    }

    data class Settings(
        var payments: ArrayList<PaymentMethod>? = null,
        var uploadSize: Int? = null,
        var quickOrder: QuickOrder? = null,
        var product: ProductSettings? = null,
    )

    /** The texts of the quick order, ordering without an account. */
    data class QuickOrder(
        var title: String? = null,
        var buttonPlaceholder: String? = null,
        var buttonAlertPlaceholder: String? = null,
    )

    data class ProductSettings(
        var hidePrice: Boolean? = null,
    )

    data class PaymentMethod(
        var id: Long = 0,
        var name: String? = null,
    )
}
