/*
 * Waits two seconds, then launches the fragment's launcher with its launcher input.
 */
package app.callbacks

import com.elmerio.features.splash.SplashFragment
import kotlinx.coroutines.delay

internal class SplashDelayAction(
    private val fragment: SplashFragment
) {
    suspend fun run() {
        delay(2000)
        fragment.launcher.launch(fragment.launcherInput)
    }
}
