/*
 * Wraps a Preferences DataStore behind two calls: observeValue hands the store's whole data flow,
 * the requested key and a default to a PreferenceFlow, and writePreference edits one key. The
 * companion object holds the keys callers pass to both, so reads and writes of one setting meet
 * only through the same key object or name.
 */
package app.repository

import app.cache.PreferenceFlow
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import java.io.Serializable

class DataStoreManager(val dataStore: DataStore<Preferences>) {

    /**
     * Passes the unfiltered data flow on; picking out the key and falling back to defaultValue are
     * left to PreferenceFlow.
     */
    fun <T : Serializable> observeValue(key: Preferences.Key<T>, defaultValue: T): PreferenceFlow<T> {
        val preferencesFlow: Flow<Preferences> = dataStore.data
        return PreferenceFlow(preferencesFlow, key, defaultValue)
    }

    /**
     * DataStore.edit runs the block as one atomic read-modify-write and suspends until the change
     * is persisted, so code after this call runs only once the write is stored.
     */
    suspend fun <T> writePreference(key: Preferences.Key<T>, value: T) {
        dataStore.edit { mutablePrefs ->
            mutablePrefs[key] = value
        }
    }

    companion object {
        /**
         * The name strings are what is persisted, so changing one leaves values saved under the
         * old name unread.
         */
        val currentLangKey = stringPreferencesKey(name = "current_lang")
        val isFirstTimeKey = booleanPreferencesKey(name = "is_first_time_199")
        val isOpenIntroImagesKey = booleanPreferencesKey(name = "is_open_intro_images")
        val isLangChangedKey = booleanPreferencesKey(name = "is_lang_changed")
        val uniqueDeviceNumberKey = stringPreferencesKey(name = "unique_device_number")
        val currentCurrencyKey = stringPreferencesKey("current_currency")
        val onesignalSentKey = booleanPreferencesKey("onesignal_sent")
        val languageWordsModelKey = stringPreferencesKey("language_words_model")
        val scopesKey = stringPreferencesKey("scopes")
        val tokenKey = stringPreferencesKey("token")
        val userDataKey = stringPreferencesKey("user_data")
        val storeKey = stringPreferencesKey("store")
        val settingsModelKey = stringPreferencesKey("settings_model")
        val languagesKey = stringPreferencesKey("languages")
        val currenciesKey = stringPreferencesKey("currencies")
        val paymentMethodsKey = stringPreferencesKey("payment_methods")
        val branchKey = stringPreferencesKey("branch")
        val categoriesKey = stringPreferencesKey("categories")
        val cartKey = stringPreferencesKey("cart")
        val searchHistoryKey = stringPreferencesKey("search_history")
        val currentSymbolKey = stringPreferencesKey("current_symbol")
        val adsKey = stringPreferencesKey("app_ads")
        val schemaModelKey = stringPreferencesKey("schema_model")
        val listTypeKey = stringPreferencesKey("list_type")
        val appDataKey = stringPreferencesKey("app_data")
        val appSettingsKey = stringPreferencesKey("app_settings")
        /**
         * This is the only Int key; the two liked-ids keys below hold string sets, and every other
         * key here holds a String or Boolean.
         */
        val lunchedTimeKey = intPreferencesKey("lunched_time")
        val likedBlogsIdsKey = stringSetPreferencesKey("liked_blogs_ids")
        val likedCommentsIdsKey = stringSetPreferencesKey("liked_comments_ids")
        val loyaltyPointsKey = stringPreferencesKey("loyalty_points")
    }
}
