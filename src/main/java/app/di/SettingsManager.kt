package app.di

import app.repository.DataStoreManager
import com.elmerio.models.SettingsModel
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** The app's settings manager, one for the app (SettingFlow in some callers): the store's settings as last saved. */
open class SettingsManager(private val dataStoreManager: DataStoreManager) {
    /** The stored settings, read on each call; null while none are stored. */
    val settings: SettingsModel?
        get() = runBlocking {
            Gson().fromJson(dataStoreManager.observeValue(DataStoreManager.settingsModelKey, "").first(), SettingsModel::class.java)
        }

    val appData get() = settings

    fun shouldShowDashForZeroPrice() = settings?.store?.settings?.product?.hidePrice == true

    fun storeSupportsCurrencies() = settings?.currencyList()?.isNotEmpty() == true

    fun getIntercom() = settings?.externalServices?.intercom?.services?.intercom

    fun getStoreFeatures(): List<String> = settings?.store?.features.orEmpty()

    fun canEditRating(): Boolean = TODO("R-orders: whether the store lets customers edit or delete their reviews")

    fun canUploadImages(): Boolean = TODO("R-orders: whether the store takes images with product reviews")

    fun getPrimarySupportContact(): String = TODO("R-orders: the store's first support contact link")

    fun getSecondarySupportContact(): String = TODO("R-orders: the store's second support contact link")

    fun getStoreEmail(): String = TODO("R-orders: the store's e-mail address")

    val settingsModel get() = settings

    fun isEmailRequired() = settings?.store?.settings?.emailRequired == true

    fun getData() = settings

    fun loadSettings() = settings

    fun productScope() = settings?.store?.productScope

    val isLoyaltyEnabled get() = settings?.store?.settings?.loyaltyEnabled == true
}
