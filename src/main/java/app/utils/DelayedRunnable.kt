package app.utils

import com.elmerio.features.splash.SplashFragment

/** A step posted for later; kind 9 opens the splash language chooser. */
class DelayedRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            9 -> (target as SplashFragment).showLanguageChooser()
        }
    }
}
