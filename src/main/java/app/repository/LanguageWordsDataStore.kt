package app.repository

import android.content.Context
import app.flow.LanguageConfig
import com.elmerio.models.LanguageWords
import com.google.gson.Gson
import kotlinx.coroutines.flow.first

/** The store's texts in the current language, as last loaded from the backend. */
class LanguageWordsDataStore(val appSettingsStore: DataStoreManager, val context: Context) {
    val gson = Gson()

    /** The stored words; empty words while none are stored. */
    suspend fun getLanguageWords(): LanguageWords =
        LanguageConfig(appSettingsStore.observeValue(DataStoreManager.languageWordsModelKey, ""), this, 8).first() as LanguageWords?
            ?: LanguageWords()

    suspend fun saveLanguageWords(words: LanguageWords?) {
        appSettingsStore.writePreference(DataStoreManager.languageWordsModelKey, words?.let { gson.toJson(it) } ?: "")
    }
}
