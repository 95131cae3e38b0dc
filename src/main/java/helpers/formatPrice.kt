package helpers

import java.util.Locale

/** The amount with two decimals and the currency's symbol, before it when [symbolFirst]. */
fun Number.formatPrice(currencySymbol: String, symbolFirst: Boolean = false): String {
    val amount = String.format(Locale.ENGLISH, "%.2f", toDouble())
    return if (symbolFirst) "$currencySymbol $amount" else "$amount $currencySymbol"
}
