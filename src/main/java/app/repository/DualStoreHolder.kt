package app.repository

import com.elmerio.models.Currency
import com.elmerio.models.LanguageWords
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class DualStoreHolder(private val dataStoreManager: DataStoreManager) {

    /**
     * Loaded from the store when the holder is built; "SAR" while none is stored.
     */
    private val currencySymbolStore = MutableStateFlow("SAR")
    val currencySymbolFlow = currencySymbolStore.asStateFlow()
    private val currencyCodeStore = MutableStateFlow("SAR")
    val currencyCodeFlow = currencyCodeStore.asStateFlow()
init {
    // Loads the stored currency symbol and code into the state flows
    runBlocking {
        // first() reads one snapshot; later updates come only from the save methods.
        currencySymbolStore.value = dataStoreManager.observeValue(DataStoreManager.currentSymbolKey, "SAR").first()
        currencyCodeStore.value = dataStoreManager.observeValue(DataStoreManager.currentCurrencyKey, "SAR").first()
    }
}

    /**
     * Persists before publishing, so a failed write leaves the flow unchanged.
     */
    suspend fun saveCurrencyCode(currencyCode: String?) {
        currencyCode ?: return
        dataStoreManager.writePreference(DataStoreManager.currentCurrencyKey, currencyCode)
        currencyCodeStore.value = currencyCode
    }

    suspend fun saveCurrencySymbol(currencySymbol: String?) {
        currencySymbol ?: return
        dataStoreManager.writePreference(DataStoreManager.currentSymbolKey, currencySymbol)
        currencySymbolStore.value = currencySymbol
    }

    /** The stored currency symbol, read now. */
    fun getUserCurrencySymbol(): String = runBlocking { dataStoreManager.observeValue(DataStoreManager.currentSymbolKey, currencySymbolFlow.value).first() }

    fun getCurrency() = Currency(code = currencyCodeFlow.value, symbol = getUserCurrencySymbol())

    fun current() = Current(LanguageWords(mobileApp = LanguageWords.MobileApp(hashMapOf("currency" to currencySymbolFlow.value))))

    /** The current store as screens read it: its words, whose mobileApp.strings["currency"] is the currency symbol. */
    class Current(val storeModel: LanguageWords)
}
