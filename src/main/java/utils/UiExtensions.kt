package utils

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.di.AppConfig
import app.di.DimensionUnit
import kotlin.math.roundToInt

/** The store's main colour. */
fun primaryColor() = AppConfig.baseColor

/** [color] with its alpha set to [alpha], from 0 to 1. */
fun withAlpha(alpha: Float, color: Int) = ColorUtils.setAlphaComponent(color, (alpha * 255).roundToInt())

fun View.colorFrom(colorId: Int) = ContextCompat.getColor(context, colorId)

/** [format] with [args] put in; empty when there is no format. */
fun formatString(format: String?, vararg args: Any?) = format.orEmpty().format(*args)

/** Runs [action] on a click, except on a click within half a second of the last one taken. */
fun View.onClickSafe(action: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= 500) {
            last = now
            action(it)
        }
    }
}

fun roundedDrawable(cornerRadius: Float, color: Int) = GradientDrawable().apply {
    this.cornerRadius = cornerRadius
    setColor(color)
}

/** Moves to the constraint set [stateId], animated. */
fun MotionLayout.switchState(stateId: Int) = transitionToState(stateId)

fun Float.toPx(unit: DimensionUnit) = TypedValue.applyDimension(unit.unit, this, Resources.getSystem().displayMetrics)
