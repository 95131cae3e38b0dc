package sections

import androidx.recyclerview.widget.RecyclerView
import bindings.BrandSectionBinding
import com.elmerio.models.Brand

/** The product details brand section; a tap hands the brand to [brandCallback]. */
class BrandViewHolder(val binding: BrandSectionBinding) : RecyclerView.ViewHolder(binding.root) {
    var brandCallback: ((Brand) -> Unit)? = null
}
