package com.elmerio.features.store.wishList

import app.cache.AnalyticsRepository
import app.cache.CartRepository
import com.elmerio.bases.BaseViewModel

/** The customer's wishlist, as its state: a list of Product.Favorite. */
class WishListViewModel(
    val analyticsRepository: AnalyticsRepository,
    val cartRepository: CartRepository,
) : BaseViewModel() {
    private var opened = false

    /** Once: the list, after adding the product [productId] (0: none) when [liked], or removing it. */
    fun open(productId: Long, liked: Boolean) {
        if (!opened) change(productId.takeIf { it != 0L }, liked)
        opened = true
    }

    fun change(productId: Long?, liked: Boolean) = handleRequest(analyticsRepository.wishlist(productId, liked), ::setState)
}
