package com.elmerio.features.store.productDetails.subControllers

import android.net.Uri

/** The links to the app's screens. */
object AppDeepLinks {
    val amountCalculations: Uri = Uri.parse("elmerio://amountCalculations")
}
