package app.locale

import java.util.Locale

/** The locales the app switches between: right-to-left Arabic and left-to-right English. */
object AppLocales {
    val rtlLocale = lazy { Locale("ar") }
    val ltrLocale = lazy { Locale("en") }
}
