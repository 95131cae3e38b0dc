package helpers

object TextHelpers {
    /** [prefix] followed by [number]. */
    fun withNumber(number: Long, prefix: String) = prefix + number

    /** The store's text of [key]. */
    fun word(words: com.elmerio.models.LanguageWords, key: String) = app.utils.ToStringUtils.getWord(words, key)
}
