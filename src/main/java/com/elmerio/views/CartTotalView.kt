package com.elmerio.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.callbacks.ClickDispatcher
import com.elmerio.R

/** The cart's total bar: the total to pay, and the action button, which runs [onActionClick]. */
class CartTotalView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var onActionClick: (() -> Unit)? = null
    private val total = TextView(context).also { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
    private val action = Button(context).apply { id = R.id.cartTotalAction }.also(::addView)

    init {
        gravity = android.view.Gravity.CENTER_VERTICAL
        setPadding(24, 8, 24, 8)
        action.setOnClickListener(ClickDispatcher(this, 5))
    }

    fun setData(totalText: String?, actionText: String?) {
        total.text = totalText
        action.text = actionText
    }
}
