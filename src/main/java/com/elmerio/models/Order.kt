package com.elmerio.models

import java.io.Serializable

/** One of the customer's orders. */
data class Order(
    var id: Long = 0,
    var number: String? = null,
    var status: String? = null,
    var total: Double? = null,
    var date: String? = null,
    var isEditPeriodOpen: Boolean? = null,
    var products: ArrayList<OrderProduct>? = null,
    var reservations: ArrayList<OrderProduct.Reservation>? = null,
) : Serializable
