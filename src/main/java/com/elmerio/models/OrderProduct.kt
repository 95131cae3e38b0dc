package com.elmerio.models

/** A product of an order, with the options the customer chose. */
data class OrderProduct(
    var id: Long = 0,
    var name: String? = null,
    var options: ArrayList<Option>? = null,
    var product: Product? = null,
    var price: Double? = null,
    var quantity: Int? = null,
    var files: ArrayList<Files>? = null,
) {
    data class Option(var type: String? = null, var value: Any? = null)

    data class Files(var url: String? = null)

    /** A booked product's reservation: its name and date. */
    data class Reservation(var name: String? = null, var date: String? = null)
}
