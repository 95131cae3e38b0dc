package app.store.lambdas

import com.elmerio.models.ProductDetails

/** Opens the product a notification names. */
class ProductDetailsAction(val data: ProductDetails)
