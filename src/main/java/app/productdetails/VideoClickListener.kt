package app.productdetails

import com.elmerio.models.ProductDetails

/** A tap on a product's video: its url and type. */
typealias VideoClickListener = (String, ProductDetails.ImageType) -> Unit
