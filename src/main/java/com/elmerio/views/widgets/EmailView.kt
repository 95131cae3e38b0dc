/*
 * Wraps one edit text in a Material TextInputLayout. Reads the text as an AuthModel for the e-mail
 * tab, or checks it against Android's e-mail pattern.
 */
package com.elmerio.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.Patterns
import android.widget.FrameLayout
import com.elmerio.models.AuthModel
import com.google.android.material.textfield.TextInputLayout

/** A form's e-mail view. */
class EmailView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val inputLayout = TextInputLayout(context).also {
        // The id lets other code find the field by its id.
        it.addView(ElmerioEditText(it.context).apply { id = com.elmerio.R.id.emailInput })
        addView(it)
    }

    /**
     * If there is no edit text, the string is null, and the AuthModel gets null both as its first
     * argument and as email.
     */
    val data get() = inputLayout.editText?.text?.toString().let { AuthModel(it, AuthModel.TabType.Email, email = it) }

    val text get() = inputLayout.editText?.text

    fun setHint(hint: CharSequence?) {
        inputLayout.hint = hint
    }

    /**
     * Missing text is matched as an empty string, which the pattern rejects.
     */
    fun isValidEmail() = Patterns.EMAIL_ADDRESS.matcher(inputLayout.editText?.text ?: "").matches()
}
