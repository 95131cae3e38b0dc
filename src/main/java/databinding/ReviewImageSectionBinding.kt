/*
 * Wraps the image part of a review form: a prompt label and an upload control inside a
 * LinearLayout. Besides its own inflate, the product review section binding calls bind on its
 * nested image_section view, so this layout's ids must also hold there.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.widgets.ElmerioTextWithIconView

/** Binding of layout/review_image_section. */
class ReviewImageSectionBinding private constructor(
    override val root: LinearLayout,
    val selectText: TextView,
    val uploadButton: ElmerioTextWithIconView,
) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.review_image_section, parent, attachToParent))

        fun bind(view: View) = ReviewImageSectionBinding(
            view as LinearLayout,
            view.findViewById(R.id.select_text)!!,
            view.findViewById(R.id.upload_button)!!,
        )
    }
}
