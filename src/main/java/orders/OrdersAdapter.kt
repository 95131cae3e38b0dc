package orders

import com.elmerio.models.Order

/** The customer's orders list: hands a tapped order on. */
class OrdersAdapter {
    var onOrderClick: ((Order) -> Unit)? = null
}
