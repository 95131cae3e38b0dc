/*
 * Formats an amount as two decimals and then the symbol: 5.0 and "$" give "5.00 $".
 */
package com.elmerio.models

import java.io.Serializable
import java.util.Locale

/** An amount of money. */
data class Price(
    var amount: Double? = null,
) : Serializable {
    fun formatPrice(currencySymbol: String?) = String.format(Locale.US, "%.2f %s", amount ?: 0.0, currencySymbol.orEmpty())
}
