/*
 * Animates a view's layout height from zero toward a given height, requesting a layout on each
 * frame.
 */
package app.categories

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

/** Grows a category's subcategory list to its full height. */
class ExpandAnimation(private val view: View, private val height: Int) : Animation() {
    override fun applyTransformation(time: Float, t: Transformation) {
        // A height of 400 at time 0.25 gives 100. The last frame switches to WRAP_CONTENT so the
        // list keeps its natural size afterwards.
        view.layoutParams.height = if (time == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (height * time).toInt()
        view.requestLayout()
    }

    override fun willChangeBounds() = true
}
