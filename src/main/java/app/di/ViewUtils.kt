package app.di

import android.content.res.Resources
import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView

/** View helpers: layout params, sizes and the app's colour. */
object ViewUtils {
    /** [width] by [height]; the two ints and the default-argument [mask] keep the callers' call shape. */
    fun createLayoutParams(width: LayoutSize, height: LayoutSize, start: Int, end: Int, mask: Int) =
        RecyclerView.LayoutParams(width.value, height.value)

    fun toPx(value: Float, unit: DimensionUnit) =
        TypedValue.applyDimension(unit.unit, value, Resources.getSystem().displayMetrics)

    /** The app's primary colour (colors.xml primary). */
    fun primaryColor() = 0xFF1B5E20.toInt()
}
