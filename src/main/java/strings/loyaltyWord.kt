package strings

import app.utils.ToStringUtils
import com.elmerio.models.LanguageWords

fun loyaltyWord(words: LanguageWords, key: String) = ToStringUtils.getWord(words, key) as String?
