package app.order.details

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/** A yyyy-MM-dd date in the device's medium date format. */
fun String.format(): String = DateFormat.getDateInstance().format(SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(this)!!)
