package app.di

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import com.elmerio.models.appArchitecture.enums.FontTypeface

/** Backgrounds and fonts made in code. */
object DrawableUtils {
    /** A rounded shape filled with [fillColor] and outlined [strokeWidth] px in [strokeColor]; [mask] keeps the callers' call shape. */
    fun createDrawable(strokeWidth: Int = 0, strokeColor: Int = 0, radius: Float = 0F, fillColor: Int, mask: Int = 0) = GradientDrawable().apply {
        cornerRadius = radius
        setColor(fillColor)
        setStroke(strokeWidth, strokeColor)
    }

    /** A rounded shape filled with [color] and outlined [borderWidth] px in [surroundingColor]. */
    fun createDrawable(borderWidth: Int = 0, surroundingColor: Int = 0, radius: Float = 0F, color: Int = 0) =
        createDrawable(borderWidth, surroundingColor, radius, color, 0)

    /** The radii of a shape's corners, as GradientDrawable.setCornerRadii takes them. */
    fun cornerRadii(topLeft: Float = 0F, topRight: Float = 0F, bottomRight: Float = 0F, bottomLeft: Float = 0F) =
        floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)

    fun getFont(context: Context, family: String?, typeface: FontTypeface, mask: Int): Typeface =
        Typeface.create(family ?: typeface.family, typeface.style)
}
