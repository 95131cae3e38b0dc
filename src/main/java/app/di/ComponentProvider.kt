package app.di

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.analytics.AnalyticsLogger
import app.analytics.CrashReporter
import app.repository.DataStoreManager
import com.elmerio.domain.responseHandler.AuthInterceptor
import com.google.gson.Gson
import java.io.File
import javax.inject.Provider

/**
 * Builds one of AppComponent's singletons, chosen by id: 0 the settings store, 1 the component
 * itself, 2 the settings manager, 3 the crash reporter, 4 the analytics logger, 5 the auth
 * interceptor, 6 Gson. AppComponent wraps each in DoubleCheck, so each is built once.
 */
class ComponentProvider<T>(private val component: AppComponent, private val id: Int) : Provider<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (id) {
        0 -> DataStoreManager(PreferenceDataStoreFactory.create {
            File(component.applicationContextHolder.context.filesDir, "datastore/app_settings.preferences_pb")
        })
        1 -> component
        2 -> SettingFlow()
        3 -> CrashReporter()
        4 -> AnalyticsLogger()
        5 -> AuthInterceptor(component.userRepository())
        6 -> Gson()
        else -> throw AssertionError(id)
    } as T
}

/** The app's settings manager, one for the app. */
class SettingFlow : SettingsManager()

/** Entry-point roles of the singleton component. */
interface PageType
