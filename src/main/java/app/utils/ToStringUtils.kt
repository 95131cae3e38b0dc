package app.utils

import android.os.Parcel
import com.elmerio.models.LanguageWords
import com.google.gson.Gson
import com.google.gson.JsonObject

/** Looks the store's texts up by key. */
object ToStringUtils {
    /** The text of [key] in any section of [words]; null when none has it. */
    fun getWord(words: LanguageWords, key: String): String? = find(Gson().toJsonTree(words).asJsonObject, key)

    private fun find(section: JsonObject, key: String): String? =
        section[key]?.takeIf { it.isJsonPrimitive }?.asString
            ?: section.entrySet().firstNotNullOfOrNull { (_, value) -> if (value.isJsonObject) find(value.asJsonObject, key) else null }

    /** Writes the size of [list] to [out], then gives its items to write. */
    fun <T> parcelIterator(list: List<T>, out: Parcel): Iterator<T> = list.iterator().also { out.writeInt(list.size) }

    /** The text of [key] in [words], as a String. */
    fun productsWord(words: LanguageWords, key: String) = getWord(words, key) as String?
}
