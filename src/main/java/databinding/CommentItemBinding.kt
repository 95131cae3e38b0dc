/*
 * Binds one comment row. inflate never lets the inflater attach the row; it adds the row to the
 * parent itself when asked, then finds the name, date, text, image list, like and report views.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/comment_item: one comment of the comments sheet. */
class CommentItemBinding private constructor(
    override val root: LinearLayout, val tvName: TextView, val tvDate: TextView, val tvComment: TextView,
    val imagesList: LinearLayout, val btnLike: TextView, val btnReport: TextView,
) : ViewBinding {
    companion object {
        /**
         * Inflating with attach set to false makes the returned view the row itself, so the cast
         * and lookups apply to the row even when it is attached. parent must not be null when
         * attachToParent is true.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = inflater.inflate(R.layout.comment_item, parent, false).let { view ->
            if (attachToParent) parent!!.addView(view)
            // There is no bind method; these lookups happen only here.
            CommentItemBinding(
                view as LinearLayout, view.findViewById(R.id.tvName)!!, view.findViewById(R.id.tvDate)!!, view.findViewById(R.id.tvComment)!!,
                view.findViewById(R.id.imagesList)!!, view.findViewById(R.id.btnLike)!!, view.findViewById(R.id.btnReport)!!,
            )
        }
    }
}
