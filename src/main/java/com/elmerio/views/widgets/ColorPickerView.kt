/*
 * Draws a horizontal hue gradient over the top half of the view and uses the view's background to
 * show the picked colour. Each touch turns its x position into a hue and passes the fully
 * saturated, full-brightness colour to setInitialColor, which stores it in color and repaints the
 * background.
 */
package com.elmerio.views.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/** A colour picker: a strip of hues, a touch picks the one under it; it shows the colour picked ([color]). */
class ColorPickerView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var color = Color.WHITE
        private set
    /**
     * Stops at hues 0, 60 … 360, so the strip covers the whole hue circle and ends on the hue it
     * began with.
     */
    private val hues = IntArray(7) { Color.HSVToColor(floatArrayOf(it * 60f, 1f, 1f)) }
    private val paint = Paint()

    init {
        minimumHeight = 160
        setBackgroundColor(color)
    }

    fun setInitialColor(color: Int) {
        this.color = color
        setBackgroundColor(color)
    }

    override fun onDraw(canvas: Canvas) {
        paint.shader = LinearGradient(0f, 0f, width.toFloat(), 0f, hues, null, Shader.TileMode.CLAMP)
        canvas.drawRect(0f, 0f, width.toFloat(), height / 2f, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // x is divided by the width (at least 1, so a zero-width view does not divide by zero) and
        // clamped to 0..1. Example: x = 150 on a 600 px view gives hue 90.
        setInitialColor(Color.HSVToColor(floatArrayOf((event.x / width.coerceAtLeast(1)).coerceIn(0f, 1f) * 360f, 1f, 1f)))
        // Returning true keeps the move events of the gesture coming, so dragging keeps updating
        // the colour.
        return true
    }
}
