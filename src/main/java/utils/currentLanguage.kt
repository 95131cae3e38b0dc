/*
 * Language code of the JVM default locale, for example "en" or "ar".
 */
package utils

import java.util.Locale

fun currentLanguage(): String = Locale.getDefault().language
