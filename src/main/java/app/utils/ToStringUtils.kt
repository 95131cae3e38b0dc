package app.utils

import com.elmerio.models.LanguageWords
import com.google.gson.Gson
import com.google.gson.JsonObject

/** Looks the store's texts up by key. */
object ToStringUtils {
    /** The text of [key] in any section of [words]; null when none has it. */
    fun getWord(words: LanguageWords, key: String): Any? = find(Gson().toJsonTree(words).asJsonObject, key)

    private fun find(section: JsonObject, key: String): String? =
        section[key]?.takeIf { it.isJsonPrimitive }?.asString
            ?: section.entrySet().firstNotNullOfOrNull { (_, value) -> if (value.isJsonObject) find(value.asJsonObject, key) else null }

    /** The text of [key] in [words], as a String. */
    fun productsWord(words: LanguageWords, key: String) = getWord(words, key) as String?
}
