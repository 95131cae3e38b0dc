/*
 * Wraps a submitted review: a rating bar, a rating value label, and an actions row with add, edit
 * and delete entries. bind resolves these six children, and bindFeedback later fills the stars and
 * review text from a feedback object.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.widgets.ElmerioTextWithIconView
import com.iarcuschin.simpleratingbar.SimpleRatingBar

/** Binding of layout/rated_review. */
class RatedReviewBinding private constructor(
    override val root: LinearLayout,
    val ratingBar: SimpleRatingBar,
    val tvRatingValue: TextView,
    val layoutActions: LinearLayout,
    val tvAddRating: ElmerioTextWithIconView,
    val tvEditRating: ElmerioTextWithIconView,
    val tvDeleteRating: ElmerioTextWithIconView,
) : ViewBinding {
    /** The review's stars and text, as the layout binds them. */
    fun bindFeedback(feedback: com.elmerio.models.OrderDetailsRating.Feedback?) {
        // A null feedback or a null rating shows zero stars.
        ratingBar.rating = feedback?.rating ?: 0f
        // The text view is looked up on each call. If the layout lacks tv_review_content, the
        // assignment is skipped; null content leaves the view empty.
        root.findViewById<TextView>(R.id.tv_review_content)?.text = feedback?.content
    }

    companion object {
        fun bind(view: View) = RatedReviewBinding(
            view as LinearLayout,
            view.findViewById(R.id.rating_bar)!!,
            view.findViewById(R.id.tv_rating_value)!!,
            view.findViewById(R.id.layout_actions)!!,
            view.findViewById(R.id.tv_add_rating)!!,
            view.findViewById(R.id.tv_edit_rating)!!,
            view.findViewById(R.id.tv_delete_rating)!!,
        )
    }
}
