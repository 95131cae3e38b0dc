// Material's PasswordToggleEndIconDelegate (package-private): its edit text and refreshIconState
package app.ui.views

import android.widget.EditText

class PasswordFieldHolder(val textField: EditText?) {
    fun refresh() {}
}
