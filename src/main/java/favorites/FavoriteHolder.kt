package favorites

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.models.Product

/** A favourite product row; a tap hands the product to [onProductClick]. */
class FavoriteHolder(view: View) : RecyclerView.ViewHolder(view) {
    var onProductClick: ((Product?) -> Unit)? = null
}
