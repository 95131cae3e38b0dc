/*
 * Waits two seconds, marks the view model's delay as finished, then asks it to proceed if ready.
 */
package app.callbacks

import com.elmerio.features.splash.SplashViewModel
import kotlinx.coroutines.delay

internal class SplashViewModelDelay(
    private val viewModel: SplashViewModel
) {
    suspend fun run() {
        delay(2000)
        viewModel.isDelayFinished = true
        viewModel.proceedIfReady()
    }
}
