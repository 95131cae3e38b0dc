/*
 * Wraps one rated product row: a collapse label, product image, rating bar and rating expression;
 * a product rating block with review text and a list of attached images; and an actions row with
 * add, edit and delete entries. bind resolves these eleven children. The product name is not a
 * field: ratingModel's setter writes it, looking up its view again on each assignment.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.models.OrderDetailsRating
import com.elmerio.views.widgets.ElmerioTextWithIconView
import com.google.android.material.imageview.ShapeableImageView
import com.iarcuschin.simpleratingbar.SimpleRatingBar

/** Binding of layout/rating_item. */
class RatingItemBinding private constructor(
    override val root: LinearLayout,
    val ivCollapse: TextView,
    val ivProductImage: ShapeableImageView,
    val ratingBar: SimpleRatingBar,
    val tvRatingExpression: TextView,
    val layoutProductRating: LinearLayout,
    val tvContent: TextView,
    val rvAttachedImages: RecyclerView,
    val layoutActions: LinearLayout,
    val tvAddRating: ElmerioTextWithIconView,
    val tvEditRating: ElmerioTextWithIconView,
    val tvDeleteRating: ElmerioTextWithIconView,
) : ViewBinding {
    /** The rated product, whose name the row shows. */
    var ratingModel: OrderDetailsRating.RatingProductModel? = null
        set(value) {
            // Storing first keeps the getter in step with the name shown.
            field = value
            // A null model or product clears the name. A layout without tv_product_name turns the
            // assignment into a no-op rather than a crash.
            root.findViewById<TextView>(R.id.tv_product_name)?.text = value?.product?.name
        }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.rating_item, parent, attachToParent))

        fun bind(view: View) = RatingItemBinding(
            view as LinearLayout,
            view.findViewById(R.id.iv_collapse)!!,
            view.findViewById(R.id.iv_product_image)!!,
            view.findViewById(R.id.rating_bar)!!,
            view.findViewById(R.id.tv_rating_expression)!!,
            view.findViewById(R.id.layout_product_rating)!!,
            view.findViewById(R.id.tv_content)!!,
            view.findViewById(R.id.rv_attached_images)!!,
            view.findViewById(R.id.layout_actions)!!,
            view.findViewById(R.id.tv_add_rating)!!,
            view.findViewById(R.id.tv_edit_rating)!!,
            view.findViewById(R.id.tv_delete_rating)!!,
        )
    }
}
