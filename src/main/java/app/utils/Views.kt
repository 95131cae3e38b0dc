package app.utils

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.di.DimensionUnit
import app.di.LayoutSize
import java.net.URL

fun convertDimension(value: Float, unit: DimensionUnit) =
    TypedValue.applyDimension(unit.unit, value, Resources.getSystem().displayMetrics)

fun dpToPx(dp: Float) = convertDimension(dp, DimensionUnit.DP).toInt()

fun constraintLayoutParams(width: LayoutSize, height: LayoutSize = LayoutSize.NONE, widthPx: Int = 0, heightPx: Int = 0) =
    ConstraintLayout.LayoutParams(if (width == LayoutSize.NONE) widthPx else width.value, if (height == LayoutSize.NONE) heightPx else height.value)

fun roundedRectDrawable(strokeWidth: Int, strokeColor: Int, cornerRadius: Float, color: Int) = GradientDrawable().apply {
    setStroke(strokeWidth, strokeColor)
    this.cornerRadius = cornerRadius
    setColor(color)
}

/** Shows the image at [url], loaded off the main thread; the view's tag keeps the last url asked for. */
fun ImageView.loadImage(url: String?) {
    tag = url
    setImageDrawable(null)
    if (url.isNullOrEmpty()) return
    Thread {
        val bitmap = runCatching { URL(url).openStream().use(BitmapFactory::decodeStream) }.getOrNull()
        post { if (tag == url) setImageBitmap(bitmap) }
    }.start()
}

/** A click listener that ignores taps coming within 600 ms of the last one taken. */
fun View.setOnSafeClickListener(onClick: (View) -> Unit) {
    var nextClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now >= nextClick) {
            nextClick = now + 600
            onClick(it)
        }
    }
}

/** Shows the image at [url], or the drawable [placeholder] while there is none. */
fun ImageView.loadImage(url: String? = null, placeholder: Int) {
    loadImage(url)
    if (url.isNullOrEmpty()) setImageResource(placeholder)
}
