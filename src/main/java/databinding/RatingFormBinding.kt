/*
 * Wraps a rating form of a star bar, a hint label and a review text field. There is no inflate, so
 * bind finds them by id in a view that is already inflated.
 */
package databinding

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.iarcuschin.simpleratingbar.SimpleRatingBar

/** Binding of layout/rating_form. */
class RatingFormBinding private constructor(
    override val root: LinearLayout,
    val ratingBar: SimpleRatingBar,
    val tvHint: TextView,
    val etReview: EditText,
) : ViewBinding {
    companion object {
        fun bind(view: View) = RatingFormBinding(
            view as LinearLayout,
            view.findViewById(R.id.rating_bar)!!,
            view.findViewById(R.id.tv_hint)!!,
            view.findViewById(R.id.et_review)!!,
        )
    }
}
