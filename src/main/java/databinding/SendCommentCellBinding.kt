/*
 * Binds the comment cell's text field and send icon under its LinearLayout root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/send_comment_cell. */
class SendCommentCellBinding private constructor(override val root: LinearLayout, val commentEdit: EditText, val btnSend: ImageView) : ViewBinding {
    companion object {
        /**
         * Inflates unattached so that the returned view stays the cell root that bind expects,
         * then adds it to parent by hand; attachToParent true with a null parent throws on !!.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SendCommentCellBinding =
            bind(inflater.inflate(R.layout.send_comment_cell, parent, false).also { if (attachToParent) parent!!.addView(it) })

        fun bind(view: View) = SendCommentCellBinding(view as LinearLayout, view.findViewById(R.id.comment_edit)!!, view.findViewById(R.id.btnSend)!!)
    }
}
