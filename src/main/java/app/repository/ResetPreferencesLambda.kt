/*
 * Edit block that keeps only the language, first-run and language-changed values: they are read
 * before clear, which would drop them, then written back.
 */
package app.repository

import androidx.datastore.preferences.core.MutablePreferences

// Clears all preferences but keeps the language and first-run flags
internal val resetPreferencesLambda: suspend (MutablePreferences) -> Unit = { mutablePrefs ->
        val currentLang = mutablePrefs[DataStoreManager.currentLangKey]
        val isFirstTime = mutablePrefs[DataStoreManager.isFirstTimeKey]
        val isLangChanged = mutablePrefs[DataStoreManager.isLangChangedKey]
        mutablePrefs.clear()
        if (currentLang != null) {
            // Restored only if present, so an absent key stays absent.
            mutablePrefs[DataStoreManager.currentLangKey] = currentLang
        }
        if (isFirstTime != null) {
            mutablePrefs[DataStoreManager.isFirstTimeKey] = isFirstTime
        }
        if (isLangChanged != null) {
            mutablePrefs[DataStoreManager.isLangChangedKey] = isLangChanged
        }
    }
