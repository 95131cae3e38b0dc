package com.elmerio.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.elmerio.models.AuthModel
import java.util.Locale

/** A form's mobile number view. */
class PhoneNumberView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val phoneInput = PhoneInput(context).also(::addView)

    /** The number's country, the device's until one is chosen. */
    var countryIso: String = Locale.getDefault().country

    val fullMobileNo get() = phoneInput.inputField.text.toString().trim()

    val data get() = phoneInput.inputField.text?.toString().let { AuthModel(it, AuthModel.TabType.Mobile, mobile = it) }
}
