/*
 * Click wiring and a numeric check: isNumeric("12") is true and isNumeric("1.5") is false.
 */
package utils

import android.view.View

object ViewExtensions {
    fun setOnClick(view: View, onClick: (View) -> Unit) {
        view.setOnClickListener { onClick(it) }
    }

    fun isNumeric(text: String) = text.toLongOrNull() != null
}
