package app.di

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.features.store.productDetails.subControllers.CustomViewFromWebViewSheetFragment
import util.findActivity

/** View helpers: layout params, sizes and the app's colours. */
object ViewUtils {
    /** [width] by [height]; the two ints and the default-argument [mask] keep the callers' call shape. */
    fun createLayoutParams(width: LayoutSize, height: LayoutSize, start: Int = 0, end: Int = 0, mask: Int = 0) =
        RecyclerView.LayoutParams(width.value, height.value)

    fun toPx(value: Float, unit: DimensionUnit) =
        TypedValue.applyDimension(unit.unit, value, Resources.getSystem().displayMetrics)

    /** The store's main colour. */
    fun primaryColor(): Int = AppConfig.baseColor

    fun getColor(view: View, colorId: Int) = ContextCompat.getColor(view.context, colorId)

    fun dpToPx(dp: Float) = toPx(dp, DimensionUnit.DP).toInt()

    fun Float.toPx() = dpToPx(this)

    /** A promotion's title as a badge shows it, on one line. */
    fun String.formatBadgeTitle() = replace('\n', ' ').trim()

    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) =
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(left, top, right, bottom)

    fun findActivity(context: Context) = context.findActivity()

    fun collapsedHeight(view: View, maxHeight: Int) = maxHeight.toFloat()

    fun updateVisibility(view: View, visibility: Int) {
        view.visibility = visibility
    }

    /** Joins [side] of [viewId] to [targetSide] of [targetId] in [layout]. */
    fun connectConstraint(layout: ConstraintLayout, viewId: Int, targetId: Int, side: Int, targetSide: Int, margin: Int) =
        ConstraintSet().run {
            clone(layout)
            connect(viewId, side, targetId, targetSide, margin)
            applyTo(layout)
        }

    /** [viewId] takes [percent] of [layout]'s width; [mask] keeps the callers' call shape. */
    fun minWidthPercent(layout: ConstraintLayout, viewId: Int, percent: Float, mask: Int) =
        ConstraintSet().run {
            clone(layout)
            constrainPercentWidth(viewId, percent)
            applyTo(layout)
        }

    /** Shows the page at [url] in a sheet. */
    fun showInfoSheet(context: Context, url: String) =
        CustomViewFromWebViewSheetFragment.getInstance(null, url, null).show((findActivity(context) as FragmentActivity).supportFragmentManager, null)

    fun getColorCompat(view: View, colorId: Int) = getColor(view, colorId)

    /** Sets the view's start and end margins, in px. */
    fun View.updateMargins(start: Int, end: Int) = (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.marginStart = start
        it.marginEnd = end
        layoutParams = it
    }

    /** Lays [recyclerView] out in [spanCount] columns; the manager set. */
    fun setGridLayoutManager(recyclerView: RecyclerView, spanCount: Int) =
        androidx.recyclerview.widget.GridLayoutManager(recyclerView.context, spanCount).also { recyclerView.layoutManager = it }

    /** A tablet: its screen's shorter side is 600 dp or more. */
    fun isTablet(context: Context) = context.resources.configuration.smallestScreenWidthDp >= 600

    /** [widthSize] by [heightSize]; a side of NONE takes [width] or [height] px. */
    fun frameLayoutParams(widthSize: LayoutSize = LayoutSize.NONE, heightSize: LayoutSize = LayoutSize.NONE, width: Int = 0, height: Int = 0) =
        android.widget.FrameLayout.LayoutParams(if (widthSize == LayoutSize.NONE) width else widthSize.value, if (heightSize == LayoutSize.NONE) height else heightSize.value)

    fun getDrawable(view: View, drawableId: Int) = ContextCompat.getDrawable(view.context, drawableId)

    /** The store's main colour. */
    fun getDefaultColor() = AppConfig.baseColor
}
