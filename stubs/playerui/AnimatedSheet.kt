// Stand-in for Media3's PlayerControlViewLayoutManager (package-private): resetHideCallbacks and the overflow animators.
package playerui

import android.animation.ValueAnimator

class AnimatedSheet {
    val expandAnimator = ValueAnimator()
    val collapseAnimator = ValueAnimator()

    fun cancelPending() {}
}
