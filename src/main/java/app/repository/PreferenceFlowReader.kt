package app.repository

import app.flow.LanguageConfig
import com.elmerio.models.ProductDetails
import com.google.gson.Gson
import kotlinx.coroutines.flow.map

/** Exposes the value stored under [DataStoreManager.scopesKey] as a decoded flow. */
class PreferenceFlowReader(val dataStore: DataStoreManager) {
    val gson = Gson()
    /**
     * Reads the stored value, defaulting to an empty string when the key is unset.
     */
    fun flow() = LanguageConfig(dataStore.observeValue(DataStoreManager.scopesKey, ""), this, 9)

    /** The stored scope, decoded; null while none is stored. */
    fun scopeFlow() = flow().map { (it as String?)?.let { json -> gson.fromJson(json, ProductDetails.MetaDataItem::class.java) } }
}
