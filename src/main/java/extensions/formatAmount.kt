/*
 * Wraps amount in a Price and formats it with the given currency.
 */
package extensions

import com.elmerio.models.Price

fun formatAmount(amount: Double, currency: String) = Price(amount).formatPrice(currency)
