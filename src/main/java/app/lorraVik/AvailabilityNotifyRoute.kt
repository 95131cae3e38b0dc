package app.lorraVik

import app.menutheme.search.CartState
import com.elmerio.models.Product

/** Opens the sheet to be told when a product (or its variant) is back. */
data class AvailabilityNotifyRoute(val productId: Long?, val variantId: Long?, val availabilityNotify: Product.AvailabilityNotify) : CartState() {
    constructor(productId: Long, availabilityNotify: Product.AvailabilityNotify) : this(productId, null, availabilityNotify)
}
