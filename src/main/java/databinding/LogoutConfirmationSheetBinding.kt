/*
 * Wraps the logout confirmation sheet and exposes its confirm button. inflate builds the sheet
 * from its layout, and bind finds the button by id so an action can be attached to that field.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/logout_confirmation_sheet. */
class LogoutConfirmationSheetBinding private constructor(override val root: FrameLayout, val confirmButton: Button) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LogoutConfirmationSheetBinding =
            bind(inflater.inflate(R.layout.logout_confirmation_sheet, parent, attachToParent))

        /**
         * Requires a FrameLayout root containing confirmButton; otherwise it throws.
         */
        fun bind(view: View) = LogoutConfirmationSheetBinding(view as FrameLayout, view.findViewById(R.id.confirmButton)!!)
    }
}
