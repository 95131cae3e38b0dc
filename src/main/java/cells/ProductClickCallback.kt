package cells

import com.elmerio.models.Product

/** A tap on an ordered product's row or one of its buttons. */
typealias ProductClickCallback = (Product) -> Unit
