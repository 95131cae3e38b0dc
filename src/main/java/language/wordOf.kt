/*
 * Looks up a word by key through ToStringUtils as a nullable string.
 */
package language

import app.utils.ToStringUtils
import com.elmerio.models.LanguageWords

fun wordOf(words: LanguageWords, key: String) = ToStringUtils.getWord(words, key) as String?
