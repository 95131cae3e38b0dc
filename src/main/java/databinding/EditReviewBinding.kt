/*
 * Binds the review editing screen, including nested product and shipping section bindings. It also
 * holds languageWords, orderRating and rating for callers to set. Setting them changes no view,
 * and executePendingBindings does nothing, so any view content comes from code outside this class.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.elmerio.R
import com.elmerio.models.LanguageWords
import com.elmerio.models.OrderDetailsRating
import com.elmerio.views.widgets.ElmerioButtonView

/** Binding of layout/edit_review. */
class EditReviewBinding private constructor(
    override val root: LinearLayout,
    val closeButton: TextView,
    val title: TextView,
    val progressBar: RoundCornerProgressBar,
    val productSection: ReviewProductSectionBinding,
    val shippingSection: ReviewShippingSectionBinding,
    val uploadSection: ProgressBar,
    val submitButton: ElmerioButtonView,
) : ViewBinding {
    /**
     * Only stored; nothing in this class reads it.
     */
    var languageWords: LanguageWords? = null
    var orderRating: OrderDetailsRating? = null
    var rating: Boolean = false

    /**
     * Empty body: none of the fields above are pushed into any view.
     */
    fun executePendingBindings() {}

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.edit_review, parent, attachToParent))

        /**
         * Each found view is cast to its parameter's type (a RoundCornerProgressBar for
         * progress_bar, a ProgressBar for upload_section), and the nested section bindings run
         * their own lookups inside this call.
         */
        fun bind(view: View) = EditReviewBinding(
            view as LinearLayout,
            view.findViewById(R.id.close_button)!!,
            view.findViewById(R.id.title)!!,
            view.findViewById(R.id.progress_bar)!!,
            ReviewProductSectionBinding.bind(view.findViewById(R.id.product_section)!!),
            ReviewShippingSectionBinding.bind(view.findViewById(R.id.shipping_section)!!),
            view.findViewById(R.id.upload_section)!!,
            view.findViewById(R.id.submit_button)!!,
        )
    }
}
