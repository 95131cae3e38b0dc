/*
 * Reads stored app data once and hands it to the fragment as an AppDataLoaded state. It then
 * starts the language check in the fragment's lifecycle scope.
 */
package app.callbacks

import androidx.lifecycle.lifecycleScope
import com.elmerio.features.splash.SplashFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class SplashSchemaLoader(
    private val fragment: SplashFragment
) {
    suspend fun run() {
        val appData = fragment.schemaDataStore.getAppDataFlow().first()
        fragment.handleState(AppDataLoaded(appData))
        fragment.lifecycleScope.launch { SplashLanguageCheck(fragment).run() }
    }
}
