/*
 * Looks up a word by key, cast to a nullable string.
 */
package labels

import app.utils.ToStringUtils
import com.elmerio.models.LanguageWords

fun generalWord(words: LanguageWords, key: String) = ToStringUtils.getWord(words, key) as String?
