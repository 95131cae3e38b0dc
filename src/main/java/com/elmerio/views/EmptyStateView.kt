package com.elmerio.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** What a screen shows while it has nothing to list, or is done: a picture, a message and a button. */
class EmptyStateView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val image = ImageView(context).also(::addView)
    private val message = TextView(context).also(::addView)
    private val button = Button(context).also(::addView)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        button.visibility = GONE
    }

    fun setImageDrawable(resId: Int) = image.setImageResource(resId)

    fun setTextMessage(text: String) {
        message.text = text
    }

    fun setButtonText(text: String?) {
        button.text = text
        button.visibility = VISIBLE
    }

    fun setButtonAction(action: () -> Unit) = button.setOnClickListener { action() }
}
