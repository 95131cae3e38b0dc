package app.di

import app.context.ApplicationContextHolder
import app.repository.DataStoreManager
import app.setup.ModuleHolder
import backend.StoreBackend
import org.robolectric.RuntimeEnvironment

/** The app's component as the app builds it, pointed at [backend] when one is given. */
fun testComponent(backend: StoreBackend? = null): AppComponent {
    backend?.let { AppConfig.BASE_URL = it.url }
    return AppComponent(ModuleHolder(), ApplicationContextHolder(RuntimeEnvironment.getApplication()))
}

val AppComponent.store get() = dataStoreManagerProvider.get() as DataStoreManager
