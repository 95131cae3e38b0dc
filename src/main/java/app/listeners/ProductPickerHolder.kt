package app.listeners

import androidx.recyclerview.widget.RecyclerView
import com.elmerio.models.Product
import databinding.ProductPickerItemBinding

/** A product to pick in a list; a tap hands the picked product, or null to unpick, to [onProductSelected]. */
class ProductPickerHolder(val binding: ProductPickerItemBinding) : RecyclerView.ViewHolder(binding.root) {
    var onProductSelected: ((Product?) -> Unit)? = null
}
