package app.categories

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import viewholders.StoreCategoryViewHolder

/** Shrinks a category's subcategory list from its height to nothing, then hides it and its divider. */
class CollapseAnimation(private val view: View, private val holder: StoreCategoryViewHolder, private val height: Int) : Animation() {
    override fun applyTransformation(time: Float, t: Transformation) {
        if (time == 1f) {
            view.visibility = View.GONE
            holder.binding.divider.visibility = View.GONE
        } else {
            view.layoutParams.height = height - (height * time).toInt()
            view.requestLayout()
        }
    }

    override fun willChangeBounds() = true
}
