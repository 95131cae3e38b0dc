package products

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.lambdas.DispatchLambda
import com.elmerio.models.ProductDetails

/** A product's row: a click hands its product to [productCallback]. */
class ProductDetailsHolder(view: View) : RecyclerView.ViewHolder(view) {
    var productCallback: ((ProductDetails) -> Unit)? = null

    fun bind(product: ProductDetails) {
        itemView.setOnClickListener { DispatchLambda(1, this, product).invoke() }
    }
}
