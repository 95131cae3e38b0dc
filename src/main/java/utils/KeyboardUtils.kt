/*
 * Shows the soft keyboard for an EditText after giving that field focus.
 */
package utils

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** The soft keyboard. */
object KeyboardUtils {
    fun showKeyboard(field: EditText) {
        // Focus comes first, because the input method shows input for the focused view.
        field.requestFocus()
        (field.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(field, InputMethodManager.SHOW_IMPLICIT)
    }
}
