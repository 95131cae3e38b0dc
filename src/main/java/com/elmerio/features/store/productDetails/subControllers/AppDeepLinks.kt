package com.elmerio.features.store.productDetails.subControllers

import android.net.Uri

/** The links to the app's screens. */
object AppDeepLinks {
    val amountCalculations: Uri get() = TODO("I-details: the link of the amount calculations screen")
}
