/*
 * Wraps the per-product part of a review form. It holds the product image and name, a collapse
 * label, a rating bar with its expression and hint, a review text field, an image upload block
 * with add button and info text, and the list of chosen images, plus a nested image section
 * binding. bind resolves the eleven views and builds the nested binding from the image_section
 * view, so one call readies both.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.models.OrderDetailsRating.RatingProductModel
import com.google.android.material.imageview.ShapeableImageView
import com.iarcuschin.simpleratingbar.SimpleRatingBar

/** Binding of layout/review_product_section. */
class ReviewProductSectionBinding private constructor(
    override val root: LinearLayout,
    val image: ShapeableImageView,
    val productName: TextView,
    val ivCollapse: TextView,
    val ratingBar: SimpleRatingBar,
    val tvRatingExpression: TextView,
    val ratingHint: TextView,
    val content: EditText,
    val layoutUploadImages: LinearLayout,
    val addImageButton: TextView,
    val infoText: TextView,
    val imageSection: ReviewImageSectionBinding,
    val imagesList: RecyclerView,
) : ViewBinding {
    /**
     * rootLayout is the same LinearLayout as root, typed as a plain View.
     */
    val rootLayout: View get() = root
    private var orderRating: RatingProductModel? = null

    fun setOrderRating(orderRating: RatingProductModel?) {
        this.orderRating = orderRating
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.review_product_section, parent, attachToParent))

        /**
         * content is read from the review_content id. The nested section fails inside its own bind
         * if image_section lacks select_text or upload_button.
         */
        fun bind(view: View) = ReviewProductSectionBinding(
            view as LinearLayout,
            view.findViewById(R.id.image)!!,
            view.findViewById(R.id.product_name)!!,
            view.findViewById(R.id.iv_collapse)!!,
            view.findViewById(R.id.rating_bar)!!,
            view.findViewById(R.id.tv_rating_expression)!!,
            view.findViewById(R.id.rating_hint)!!,
            view.findViewById(R.id.review_content)!!,
            view.findViewById(R.id.layout_upload_images)!!,
            view.findViewById(R.id.add_image_button)!!,
            view.findViewById(R.id.info_text)!!,
            ReviewImageSectionBinding.bind(view.findViewById(R.id.image_section)!!),
            view.findViewById(R.id.images_list)!!,
        )
    }
}
