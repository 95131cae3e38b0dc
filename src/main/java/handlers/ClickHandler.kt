package handlers

import com.elmerio.models.OrderProduct

/** A tap on an ordered product's location. */
typealias ClickHandler = (OrderProduct) -> Unit
