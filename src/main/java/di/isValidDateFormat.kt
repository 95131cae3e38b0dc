package di

import java.text.SimpleDateFormat
import java.util.Locale

/** Whether this text is a date written in [pattern]. */
fun String.isValidDateFormat(pattern: String) =
    runCatching { SimpleDateFormat(pattern, Locale.ENGLISH).apply { isLenient = false }.parse(this) }.isSuccess
