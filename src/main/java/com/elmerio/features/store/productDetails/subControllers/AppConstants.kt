package com.elmerio.features.store.productDetails.subControllers

/** The keys of the product details sheets' arguments. */
object AppConstants {
    const val DATA = "arg_product_details"
}
