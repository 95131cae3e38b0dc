/*
 * True when the string's start parses non-leniently as a date in the pattern.
 */
package app.order.details

import java.text.SimpleDateFormat
import java.util.Locale

fun String.isDateFormat(pattern: String) =
    runCatching { SimpleDateFormat(pattern, Locale.ENGLISH).apply { isLenient = false }.parse(this) }.isSuccess
