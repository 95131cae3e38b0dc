package formatters

import com.elmerio.models.ProductDetails

/** A cart item's chosen values as one line: "L, Red". */
class ProductFormatter {
    fun options(details: ProductDetails) = details.selectedOptions.mapNotNull { it.valueName }.joinToString()
}
