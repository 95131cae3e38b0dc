package com.elmerio.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.elmerio.models.AuthModel

/** A form's mobile number view. */
class PhoneNumberView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val phoneInput = PhoneInput(context).also(::addView)

    val data get() = phoneInput.inputField.text?.toString().let { AuthModel(it, AuthModel.TabType.Mobile, mobile = it) }
}
