/*
 * Takes a snapshot of the settings fragment's persisted stores, calls clearAll on the user
 * repository, and then writes the snapshot back. All reads come before clearAll, so the order
 * inside run matters: a read moved below the clear would pick up cleared data. The constructor's
 * keys can replace the restored currency code and symbol. The language flags are set last, and
 * then SettingsLoadAction runs on the main dispatcher.
 */
package settings

import app.flow.LanguageConfig
import app.cache.PreferenceFlow
import com.elmerio.features.store.settings.SettingsFragment
import com.elmerio.models.GenerateCart
import com.elmerio.models.LanguageWords
import com.elmerio.models.LoginModel
import com.elmerio.models.SettingsModel
import com.elmerio.models.User
import com.elmerio.models.appArchitecture.SchemaModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.repository.DataStoreManager
import app.repository.settingsErrorHandler
import kotlinx.coroutines.flow.catch
import app.repository.SupportedTypeToken

/**
 * useFirstKey decides two things: whether firstKey and secondKey replace the saved currency code
 * and symbol, and whether the saved first-time flag is kept or forced to true.
 */
class SettingsLoadCoroutine(private val settingsFragment: SettingsFragment, private val useFirstKey: Boolean, private val firstKey: String, private val secondKey: String) {
    /**
     * This is a suspend function, so it must be called from a coroutine. Each read takes only the
     * first emission of its flow. An exception from any read except the settings one propagates
     * out of run before clearAll is reached.
     */
    suspend fun run() {
        val cartModel: GenerateCart? = settingsFragment.cartDataStore.cartFlow().first()
        // If the key is unset, this falls back to false. The cast throws if the stored value is
        // not a Boolean.
        val isOpenIntroImages: Boolean = settingsFragment.introImagesDataStore.appSettingsStore.observeValue(DataStoreManager.isOpenIntroImagesKey, false).first() as Boolean
        val languageWordsStore = settingsFragment.languageWordsDataStore
        // The raw stored value is wrapped with its store before the first emission is taken. The
        // result is cast to a nullable type, so a missing model comes back as null.
        val languageWordsModel: LanguageWords? = LanguageConfig(languageWordsStore.appSettingsStore.observeValue(DataStoreManager.languageWordsModelKey, ""), languageWordsStore, 8).first() as LanguageWords?
        val schemaModelRemote: SchemaModel.Supported? = settingsFragment.languageDataStore.schemaFlow().first()
        val hasUpdateSpecs: Boolean = settingsFragment.languageDataStore.dataStoreManager.observeValue(DataStoreManager.isLangChangedKey, false).first() as Boolean
        // Unlike the other flags, this one defaults to true when it has never been written.
        val isFirstTime: Boolean = settingsFragment.languageDataStore.dataStoreManager.observeValue(DataStoreManager.isFirstTimeKey, true).first() as Boolean
        val categoriesModel = settingsFragment.categoriesDataStore.categoriesFlow().first()
        val paymentMethodsStore = settingsFragment.paymentMethodsDataStore
        val paymentMethodsType = SupportedTypeToken().type
        // The token's type is passed to PreferenceFlow with the store. The result is cast only to
        // ArrayList<*>?, so the element types are never checked.
        val methods = PreferenceFlow<Any?>(paymentMethodsStore.appSettingsStore.observeValue(DataStoreManager.paymentMethodsKey, ""), paymentMethodsStore, paymentMethodsType, 3).first() as ArrayList<*>?
        val schemaModel: SchemaModel? = settingsFragment.schemaDataStore.getSchemaFlow().first()
        val userModel: User? = settingsFragment.userRepository().userFlow().first()
        val loginModel: LoginModel? = settingsFragment.userRepository().loginFlow().first()
        val settingsStore = settingsFragment.settingsDataStore
        // Only this read has a catch, so an upstream failure goes to the store's error handler
        // instead of leaving run.
        val settingsModel: SettingsModel? = LanguageConfig(settingsStore.dataStore.observeValue(DataStoreManager.settingsModelKey, ""), settingsStore, 10).catch(settingsStore.settingsErrorHandler()).first() as SettingsModel?
        val likedBlogs = settingsFragment.likedBlogsDataStore.likedBlogsFlow().first()
        val likedComments = settingsFragment.likedCommentsDataStore.likedCommentsFlow().first()
        // The currency values are read synchronously from each flow's current value, not collected
        // with first().
        val currencyCodeBackup: String? = settingsFragment.dualStoreHolder().currencyCodeFlow.value as String?
        val currencySymbolBackup: String? = settingsFragment.dualStoreHolder().currencySymbolFlow.value as String?
        // Clear the stored data, then write back what was read above
        settingsFragment.userRepository().clearAll()
        // Cart, user and login are written back only when non-null. The later saves pass their
        // values through even when they are null.
        if (cartModel != null) settingsFragment.cartDataStore.saveCart(cartModel)
        if (userModel != null) settingsFragment.userRepository().saveUser(userModel)
        if (loginModel != null) settingsFragment.userRepository().saveLogin(loginModel)
        settingsFragment.introImagesDataStore.appSettingsStore.writePreference(DataStoreManager.isOpenIntroImagesKey, isOpenIntroImages)
        settingsFragment.languageWordsDataStore.saveLanguageWords(languageWordsModel)
        settingsFragment.categoriesDataStore.saveCategories(categoriesModel)
        settingsFragment.paymentMethodsDataStore.savePayments(methods)
        settingsFragment.schemaDataStore.saveSchema(schemaModel)
        settingsFragment.settingsDataStore.saveSettings(settingsModel)
        settingsFragment.likedBlogsDataStore.saveLikedBlogs(likedBlogs)
        settingsFragment.likedCommentsDataStore.saveLikedComments(likedComments)
        // Use the passed values when requested, otherwise restore the saved ones
        settingsFragment.dualStoreHolder().saveCurrencyCode(if (useFirstKey) firstKey else currencyCodeBackup)
        settingsFragment.dualStoreHolder().saveCurrencySymbol(if (useFirstKey) secondKey else currencySymbolBackup)
        val languageStore = settingsFragment.languageDataStore
        languageStore.saveSchema(schemaModelRemote)
        // If useFirstKey is false, this stores true. If it is true, the saved isFirstTime value is
        // kept.
        languageStore.setFirstTimeFlag(!useFirstKey || isFirstTime)
        languageStore.setLangChangedFlag(hasUpdateSpecs)
        // This runs only after every write above has finished. run suspends until the action
        // completes on the main thread.
        withContext(Dispatchers.Main) { SettingsLoadAction(settingsFragment).run() }
    }
}
