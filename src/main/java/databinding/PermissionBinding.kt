/*
 * Wraps a permission panel's request button. There is no inflate, so bind takes an already
 * inflated view with a LinearLayout root.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/permission_panel. */
class PermissionBinding private constructor(override val root: LinearLayout, val btnRequestPermission: Button) : ViewBinding {
    companion object {
        fun bind(view: View) = PermissionBinding(view as LinearLayout, view.findViewById(R.id.btn_request_permission)!!)
    }
}
