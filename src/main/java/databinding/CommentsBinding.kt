package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.RatingBreakdownView
import com.elmerio.views.SendCommentCell

/** Binding of layout/comments: the comments sheet. */
class CommentsBinding private constructor(
    override val root: LinearLayout, val tvTitle: TextView, val btnClose: TextView, val sortOptions: LinearLayout,
    val layoutRatingBreakdown: RatingBreakdownView, val commentsList: LinearLayout, val sendCommentCell: SendCommentCell,
    val layoutLanguageSettings: LanguageSettingsBinding,
) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CommentsBinding =
            bind(inflater.inflate(R.layout.comments, parent, attachToParent))

        fun bind(view: View) = CommentsBinding(
            view as LinearLayout, view.findViewById(R.id.tvTitle)!!, view.findViewById(R.id.btnClose)!!, view.findViewById(R.id.sortOptions)!!,
            view.findViewById(R.id.layoutRatingBreakdown)!!, view.findViewById(R.id.commentsList)!!, view.findViewById(R.id.sendCommentCell)!!,
            LanguageSettingsBinding.bind(view.findViewById(R.id.layoutLanguageSettings)!!),
        )
    }
}

/** Binding of the comments sheet's save and cancel panel, with its variables. */
class LanguageSettingsBinding private constructor(override val root: LinearLayout, val btnSave: TextView, val btnCancel: TextView) : ViewBinding {
    var languageWords: com.elmerio.models.LanguageWords? = null
        set(value) {
            field = value
            btnSave.text = value?.common?.elements?.get("save")
            btnCancel.text = value?.common?.elements?.get("cancel")
        }
    var isBlogPage = false
    var onSaveClicked: (() -> Unit)? = null
        set(value) {
            field = value
            btnSave.setOnClickListener { value?.invoke() }
        }
    var onCancelClicked: (() -> Unit)? = null
        set(value) {
            field = value
            btnCancel.setOnClickListener { value?.invoke() }
        }

    companion object {
        fun bind(view: View) = LanguageSettingsBinding(view as LinearLayout, view.findViewById(R.id.btnSave)!!, view.findViewById(R.id.btnCancel)!!)
    }
}

/** Binding of layout/comment_item: one comment of the comments sheet. */
class CommentItemBinding private constructor(
    override val root: LinearLayout, val tvName: TextView, val tvDate: TextView, val tvComment: TextView,
    val imagesList: LinearLayout, val btnLike: TextView, val btnReport: TextView,
) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = inflater.inflate(R.layout.comment_item, parent, false).let { view ->
            if (attachToParent) parent!!.addView(view)
            CommentItemBinding(
                view as LinearLayout, view.findViewById(R.id.tvName)!!, view.findViewById(R.id.tvDate)!!, view.findViewById(R.id.tvComment)!!,
                view.findViewById(R.id.imagesList)!!, view.findViewById(R.id.btnLike)!!, view.findViewById(R.id.btnReport)!!,
            )
        }
    }
}

/** Binding of layout/report_comment_sheet. */
class ReportCommentSheetBinding private constructor(override val root: LinearLayout, val tvTitle: TextView, val btnReport: TextView) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = inflater.inflate(R.layout.report_comment_sheet, parent, attachToParent).let { view ->
            ReportCommentSheetBinding(view as LinearLayout, view.findViewById(R.id.tvTitle)!!, view.findViewById(R.id.btnReport)!!)
        }
    }
}

/** Binding of layout/image_slider_zoom. */
class ImageSliderZoomBinding private constructor(override val root: View, val imagesList: LinearLayout) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = inflater.inflate(R.layout.image_slider_zoom, parent, attachToParent).let { view ->
            ImageSliderZoomBinding(view, view.findViewById(R.id.imagesList)!!)
        }
    }
}
