/*
 * Looks key up through LanguageWords.loyaltyWord and casts the result to a nullable String.
 */
package strings

import app.di.loyaltyWord
import com.elmerio.models.LanguageWords

fun loyaltyWord(words: LanguageWords, key: String) = words.loyaltyWord(key) as String?
