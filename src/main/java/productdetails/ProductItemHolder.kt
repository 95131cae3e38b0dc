package productdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.models.Product

/** A product row of the product details' products lists; a tap hands the product to [onProductClick]. */
class ProductItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    var onProductClick: ((Product) -> Unit)? = null
}
