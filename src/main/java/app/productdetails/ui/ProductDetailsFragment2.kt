package app.productdetails.ui

import androidx.recyclerview.widget.RecyclerView
import com.elmerio.models.ProductDetails
import databinding.ProductDetailsBinding

/** The product details of the new design, with its Details and Comments tabs' containers. */
class ProductDetailsFragment2(val binding: ProductDetailsBinding) : RecyclerView.ViewHolder(binding.root) {
    val detailsTag = "details"
    val commentsTag = "comments"
    var enabled = false
    var onAvailabilityChange: ((ArrayList<ProductDetails.MetaDataItem>) -> Unit)? = null

    var onActionClick: (() -> Unit)? = null
}
