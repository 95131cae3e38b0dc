/*
 * Gives the sign-up form's views typed names. inflate builds layout/register_new_user, and bind
 * looks up each view by id once, so a screen can read the name fields, the email and phone
 * widgets, the error view and the register button without its own lookups.
 */
package app.ui.bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.widgets.EmailView
import com.elmerio.views.widgets.PhoneNumberView

/** Binding of layout/register_new_user. */
class RegisterNewUserBinding private constructor(
    override val root: LinearLayout,
    val firstNameInput: EditText,
    val lastNameInput: EditText,
    val emailView: EmailView,
    val phoneView: PhoneNumberView,
    val errorView: View,
    val btnRegister: Button,
) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RegisterNewUserBinding =
            bind(inflater.inflate(R.layout.register_new_user, parent, attachToParent))

        /**
         * Arguments follow the constructor's order. errorView is typed as plain View, so any
         * widget can fill it; the other views must match their declared types, and every id must
         * exist or its !! throws.
         */
        fun bind(view: View) = RegisterNewUserBinding(
            view as LinearLayout, view.findViewById(R.id.firstNameInput)!!, view.findViewById(R.id.lastNameInput)!!,
            view.findViewById(R.id.emailView)!!, view.findViewById(R.id.phoneView)!!, view.findViewById(R.id.errorView)!!, view.findViewById(R.id.btnRegister)!!,
        )
    }
}
