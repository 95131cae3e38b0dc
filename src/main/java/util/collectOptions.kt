package util

import com.elmerio.models.ProductDetails

fun collectOptions(product: ProductDetails): List<Any> = TODO("I-details: the options chosen on the product")
