/*
 * Reads a key from the common elements; a missing key gives null.
 */
package language

import com.elmerio.models.LanguageWords

fun LanguageWords.getWord(key: String): Any? = common.elements[key]
