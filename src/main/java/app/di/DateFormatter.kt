package app.di

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Reads the backend's dates, "yyyy-MM-dd HH:mm:ss" in the device's time zone. */
object DateFormatter {
    fun parse(date: String): Date? = runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(date) }.getOrNull()
}
