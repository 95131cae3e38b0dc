package cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.models.ProductDetails

/** A product row of the cart; a tap hands the product's details to [onProductClick]. */
class CartProductHolder(view: View) : RecyclerView.ViewHolder(view) {
    var onProductClick: ((ProductDetails) -> Unit)? = null
}
