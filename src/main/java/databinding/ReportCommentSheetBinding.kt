/*
 * Wraps a report sheet made of a title label and a report label that serves as the button.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/report_comment_sheet. */
class ReportCommentSheetBinding private constructor(override val root: LinearLayout, val tvTitle: TextView, val btnReport: TextView) : ViewBinding {
    companion object {
        /**
         * There is no bind. The binding is built inline right after inflating, so it can only come
         * from a fresh inflation of this layout.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = inflater.inflate(R.layout.report_comment_sheet, parent, attachToParent).let { view ->
            ReportCommentSheetBinding(view as LinearLayout, view.findViewById(R.id.tvTitle)!!, view.findViewById(R.id.btnReport)!!)
        }
    }
}
