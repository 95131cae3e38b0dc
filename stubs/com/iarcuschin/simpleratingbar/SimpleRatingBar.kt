// Stands in for SimpleRatingBar of com.iarcuschin:simpleratingbar (not served): five stars as text, tapped to rate (a tap with no place adds a star).
package com.iarcuschin.simpleratingbar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.ceil

class SimpleRatingBar(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    enum class Gravity { Left, Right }

    fun interface OnRatingBarChangeListener {
        fun onRatingChanged(bar: SimpleRatingBar, rating: Float, fromUser: Boolean)
    }

    private var listener: OnRatingBarChangeListener? = null
    var gravity = Gravity.Left
        @JvmName("gravity") get
        @JvmName("gravity") set
    var rating = 0f
        set(value) {
            field = value
            text = "★".repeat(value.toInt()) + "☆".repeat(5 - value.toInt())
        }

    init {
        rating = 0f
        isClickable = true
    }

    fun setGravity(gravity: Gravity) {
        this.gravity = gravity
    }

    fun setOnRatingBarChangeListener(listener: OnRatingBarChangeListener?) {
        this.listener = listener
    }

    /** A tap with no place (as the start command's): one star more, after five one again. */
    override fun performClick(): Boolean {
        rating = rating % 5 + 1
        listener?.onRatingChanged(this, rating, true)
        return super.performClick()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && width > 0) {
            rating = ceil(event.x * 5 / width).coerceIn(1f, 5f)
            listener?.onRatingChanged(this, rating, true)
        }
        return true
    }
}
