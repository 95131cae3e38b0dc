package com.elmerio.features.store.settings.sections

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.di.AppComponentHolder
import app.di.LayoutSize
import app.di.ViewUtils
import com.elmerio.views.widgets.ElmerioButtonView
import com.elmerio.views.widgets.ElmerioTextView

/** The account list's login prompt: a title over a login button, in the store's words; a tap on the button is a tap on the view. */
class LoginView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val words = (context.applicationContext as AppComponentHolder).appComponent.languageWords()
    val loginTitle = ElmerioTextView(context).apply { text = words.pages.profile["login_title"] }
    val loginButton = ElmerioButtonView(context).apply {
        text = words.blocks.header["login"]
        setOnClickListener { this@LoginView.performClick() }
    }

    init {
        orientation = VERTICAL
        layoutParams = ViewUtils.createLayoutParams(LayoutSize.FILL, LayoutSize.WRAP)
        val padding = ViewUtils.dpToPx(16.0f)
        setPadding(padding, padding, padding, padding)
        addView(loginTitle)
        addView(loginButton)
    }
}
