package com.elmerio.models

/** Where a cart goes next. */
class CartStatus {
    /** The next step of a cart: the page its checkout opens. */
    data class NextStep(var url: String? = null)
}
