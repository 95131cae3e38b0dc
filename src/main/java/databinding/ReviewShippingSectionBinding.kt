/*
 * Wraps the shipping part of a review form: a rating bar with its expression and hint labels, and
 * a review text field. These four views use the same ids as the product section: rating_bar,
 * tv_rating_expression, rating_hint and review_content.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.iarcuschin.simpleratingbar.SimpleRatingBar

/** Binding of layout/review_shipping_section. */
class ReviewShippingSectionBinding private constructor(
    override val root: LinearLayout,
    val ratingBar: SimpleRatingBar,
    val tvRatingExpression: TextView,
    val ratingHint: TextView,
    val content: EditText,
) : ViewBinding {
    /**
     * Returns root itself, typed only as View.
     */
    val rootLayout: View get() = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.review_shipping_section, parent, attachToParent))

        /**
         * A missing id among the four throws.
         */
        fun bind(view: View) = ReviewShippingSectionBinding(
            view as LinearLayout,
            view.findViewById(R.id.rating_bar)!!,
            view.findViewById(R.id.tv_rating_expression)!!,
            view.findViewById(R.id.rating_hint)!!,
            view.findViewById(R.id.review_content)!!,
        )
    }
}
