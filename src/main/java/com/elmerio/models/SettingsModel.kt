package com.elmerio.models

/** The store's settings, as the backend serves them. */
data class SettingsModel(
    var store: Store? = null,
    var currencies: ArrayList<Currency>? = null,
    var externalServices: ExternalServices? = null,
    var sections: ArrayList<HomePageModel>? = null,
) {
    /** The store's currencies, none when it lists none. */
    fun currencyList(): List<Currency> = currencies ?: emptyList()

    data class Store(
        var name: String? = null,
        var currency: String? = null,
        var settings: Settings? = null,
        var features: ArrayList<String>? = null,
        var id: Long? = null,
        var productScope: ProductScope? = null,
        var scopes: ArrayList<ProductDetails.MetaDataItem>? = null,
        var email: String? = null,
    ) {
        enum class Feature(val value: String) { GIFT_CARD("gift_card") }

        /** What the customer chooses to shop from; ALL: no choice. */
        enum class ProductScope { ALL, BRANCH, CITY, COUNTRY }
    }

    data class Settings(
        var payments: ArrayList<PaymentMethod>? = null,
        var uploadSize: Int? = null,
        var quickOrder: QuickOrder? = null,
        var product: ProductSettings? = null,
        var rating: RatingSettings? = null,
        var tax: Tax? = null,
        var ratingEnabled: Boolean? = null,
        var currenciesEnabled: Boolean? = null,
        var certificate: Certificate? = null,
        var emailRequired: Boolean? = null,
        var terms: String? = null,
        var loyaltyEnabled: Boolean? = null,
        var comments: CommentSettings? = null,
        var giftMessages: ArrayList<String>? = null,
    )

    /** Who may comment where: guests, and on products, blog articles and the store's pages; whether the rating summary shows. */
    data class CommentSettings(var guests: Boolean? = null, var products: Boolean? = null, var blogs: Boolean? = null, var store: Boolean? = null, var ratingSummary: Boolean? = null)

    /** The store's tax registration: its number and its certificate's link. */
    data class Tax(var certificate: String? = null, var number: String? = null)

    /** The store's business certificate, by its id. */
    data class Certificate(var id: String? = null)

    /** How customers rate orders: the days a review stays editable, and whether they may contact support. */
    data class RatingSettings(var updatePeriod: Int? = null, var allowContactSupport: Boolean? = null, var allowImages: Boolean? = null, var primaryContact: String? = null, var secondaryContact: String? = null)

    /** The texts of the quick order, ordering without an account. */
    data class QuickOrder(
        var title: String? = null,
        var buttonPlaceholder: String? = null,
        var buttonAlertPlaceholder: String? = null,
    )

    data class ProductSettings(
        var hidePrice: Boolean? = null,
        var showMore: Boolean? = null,
        var ratings: Boolean? = null,
        var reviews: Boolean? = null,
        var costPrice: Boolean? = null,
        var installments: Boolean? = null,
        var installmentsAlwaysVisible: Boolean? = null,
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
