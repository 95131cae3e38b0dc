/*
 * Passes an animator's end event on to the splash view model. When the animation ends, it records
 * that fact and asks the view model to move on. Start, cancel and repeat do nothing.
 */
package app.callbacks

import android.animation.Animator
import com.elmerio.features.splash.SplashFragment

/**
 * --------------------------------------------------------------
 * | Animator.AnimatorListener - Animation lifecycle delegate.  |
 * |----------------------------------------------------------|
 * | - onAnimationStart  : no-op                                |
 * | - onAnimationEnd    : signal completion + proceed          |
 * | - onAnimationCancel : no-op                                |
 * | - onAnimationRepeat : no-op                                |
 * --------------------------------------------------------------
 */
internal class SplashAnimationListener(
    private val fragment: SplashFragment
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // The flag is set before proceedIfReady so that the readiness check already sees the
        // animation as finished.
        fragment.viewModel.isAnimationFinished = true
        fragment.viewModel.proceedIfReady()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
