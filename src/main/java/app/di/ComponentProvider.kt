package app.di

import androidx.datastore.core.okio.OkioStorage
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.PreferencesSerializer
import app.analytics.AnalyticsLogger
import app.analytics.CrashReporter
import app.repository.DataStoreManager
import com.elmerio.domain.responseHandler.AuthInterceptor
import com.elmerio.models.SettingsModel
import com.google.gson.Gson
import java.io.File
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okio.FileSystem
import okio.Path.Companion.toOkioPath

/**
 * Builds one of AppComponent's singletons, chosen by id: 0 the settings store, 1 the component
 * itself, 2 the settings manager, 3 the crash reporter, 4 the analytics logger, 5 the auth
 * interceptor, 6 Gson. AppComponent wraps each in DoubleCheck, so each is built once.
 */
class ComponentProvider<T>(private val component: AppComponent, private val id: Int) : Provider<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (id) {
        // Okio's storage replaces the file by one rename; the File one on the JVM deletes it first, and a read in between gets empty preferences.
        0 -> DataStoreManager(PreferenceDataStoreFactory.create(OkioStorage(FileSystem.SYSTEM, PreferencesSerializer) {
            File(component.applicationContextHolder.context.filesDir, "datastore/app_settings.preferences_pb").toOkioPath()
        }))
        1 -> component
        2 -> SettingFlow(component.dataStoreManagerProvider.get() as DataStoreManager)
        3 -> CrashReporter()
        4 -> AnalyticsLogger()
        5 -> AuthInterceptor(component.userRepository())
        6 -> Gson()
        else -> throw AssertionError(id)
    } as T
}

typealias SettingFlow = SettingsManager

/** Entry-point roles of the singleton component. */
interface PageType
