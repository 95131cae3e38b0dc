package app.di

import com.elmerio.models.SettingsModel

/** The store's settings, one for the app (SettingFlow in some callers). */
class SettingsManager {
    var settings: SettingsModel? = null

    fun getStoreFeatures(): List<String> = settings?.store?.features.orEmpty()
}
