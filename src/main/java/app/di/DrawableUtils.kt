package app.di

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import com.elmerio.models.appArchitecture.enums.FontTypeface

/** Backgrounds and fonts made in code. */
object DrawableUtils {
    /** A rounded shape filled with [fillColor] and outlined [strokeWidth] px in [strokeColor]; [mask] keeps the callers' call shape. */
    fun createDrawable(strokeWidth: Int = 0, strokeColor: Int = 0, radius: Float, fillColor: Int, mask: Int = 0) = GradientDrawable().apply {
        cornerRadius = radius
        setColor(fillColor)
        setStroke(strokeWidth, strokeColor)
    }

    fun getFont(context: Context, family: String?, typeface: FontTypeface, mask: Int): Typeface =
        Typeface.create(family ?: typeface.family, typeface.style)
}
