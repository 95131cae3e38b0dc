/*
 * Answers settings questions by decoding the stored settings JSON on every access, so each getter
 * sees the latest save but pays for a fresh decode. Flags come out false and texts empty when
 * settings or any field along the path is null.
 */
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
            // Blocks the calling thread until the store's first value arrives; an empty string,
            // the default when nothing is saved, decodes to null.
            Gson().fromJson(dataStoreManager.observeValue(DataStoreManager.settingsModelKey, "").first(), SettingsModel::class.java)
        }

    /**
     * appData, settingsModel, getData and loadSettings all return the same fresh read.
     */
    val appData get() = settings

    fun shouldShowDashForZeroPrice() = settings?.store?.settings?.product?.hidePrice == true

    fun storeSupportsCurrencies() = settings?.currencyList()?.isNotEmpty() == true

    /**
     * Null when any level of the intercom path is missing.
     */
    fun getIntercom() = settings?.externalServices?.intercom?.services?.intercom

    fun getStoreFeatures(): List<String> = settings?.store?.features.orEmpty()

    /**
     * A missing period counts as 0, so only a positive one, such as 30, allows editing.
     */
    fun canEditRating() = (rating?.updatePeriod ?: 0) > 0

    fun canUploadImages() = rating?.allowImages == true

    fun getPrimarySupportContact() = rating?.primaryContact.orEmpty()

    fun getSecondarySupportContact() = rating?.secondaryContact.orEmpty()

    fun getStoreEmail() = settings?.store?.email.orEmpty()

    val settingsModel get() = settings

    fun isEmailRequired() = settings?.store?.settings?.emailRequired == true

    private val productSettings get() = settings?.store?.settings?.product

    fun isRatingsEnabled() = productSettings?.ratings == true

    fun isReviewsEnabled() = productSettings?.reviews == true

    fun isCostPriceEnabled() = productSettings?.costPrice == true

    fun isInstallmentsEnabled() = productSettings?.installments == true

    fun isInstallmentsAlwaysVisible() = productSettings?.installmentsAlwaysVisible == true

    fun getData() = settings

    fun loadSettings() = settings

    /**
     * Null when settings or the store is missing.
     */
    fun productScope() = settings?.store?.productScope

    val isLoyaltyEnabled get() = settings?.store?.settings?.loyaltyEnabled == true

    private val rating get() = settings?.store?.settings?.rating

    private val comments get() = settings?.store?.settings?.comments

    fun allowsGuestComments() = comments?.guests == true

    fun allowsProductComments() = comments?.products == true

    fun allowsBlogComments() = comments?.blogs == true

    fun allowsStoreComments() = comments?.store == true

    fun isRatingSummaryEnabled() = comments?.ratingSummary == true
}
