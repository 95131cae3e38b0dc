package app.di

import com.elmerio.models.SettingsModel

/** The store's settings as the app holds them, and what they switch on. */
open class SettingsManager {
    var settings: SettingsModel? = null

    fun getIntercom() = settings?.externalServices?.intercom?.services?.intercom
}
