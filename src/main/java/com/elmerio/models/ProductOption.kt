package com.elmerio.models

/** One of a product's options, with the values a customer picks from. */
data class ProductOption(
    var id: Long = 0,
    var values: ArrayList<OptionValue>? = null,
    var name: String? = null,
    var type: String? = null,
) : java.io.Serializable {
    /** A value of an option. */
    class OptionValue(var id: Long? = null, var isOutOfStock: Boolean? = null, var name: String? = null, var isSelected: Boolean = false, var price: Price? = null) : java.io.Serializable
}
