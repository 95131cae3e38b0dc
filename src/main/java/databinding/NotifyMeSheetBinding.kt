/*
 * Wraps a sheet with a title, an e-mail field, a mobile field and a send button. bind reads all
 * four from the inflated view by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/notify_me_sheet: a title, an e-mail and a mobile field, and the send button. */
class NotifyMeSheetBinding private constructor(override val root: View, val tvTitle: TextView, val etEmail: EditText, val etMobile: EditText, val btnSend: Button) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NotifyMeSheetBinding =
            bind(inflater.inflate(R.layout.notify_me_sheet, parent, attachToParent))

        /**
         * The root is taken as a plain View with no cast, so any root type works; only the four
         * child ids are required.
         */
        fun bind(view: View) = NotifyMeSheetBinding(view, view.findViewById(R.id.tv_title)!!, view.findViewById(R.id.etEmail)!!, view.findViewById(R.id.etMobile)!!, view.findViewById(R.id.btnSend)!!)
    }
}
