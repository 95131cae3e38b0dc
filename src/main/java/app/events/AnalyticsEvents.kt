package app.events

import android.os.Bundle
import app.analytics.AnalyticsLogger
import app.analytics.CrashReporter
import com.elmerio.models.Price
import com.elmerio.models.ProductDetails
import com.google.firebase.analytics.FirebaseAnalytics

/** Sends the app's analytics events to Firebase and the app's logger. */
class AnalyticsEvents(
    val firebaseAnalytics: FirebaseAnalytics,
    val analyticsLogger: AnalyticsLogger,
    val crashReporter: CrashReporter,
) {
    /** Logs that the customer viewed the cart: its total and its number of products. */
    fun viewCart(total: Price, items: List<ProductDetails>) =
        firebaseAnalytics.logEvent("view_cart", Bundle().apply {
            putDouble("value", total.amount ?: 0.0)
            putInt("items", items.size)
        })

    fun logEvent(name: String, label: String) = firebaseAnalytics.logEvent(name, Bundle().apply { putString("label", label) })

    fun logEvent(name: String) = firebaseAnalytics.logEvent(name, null)

    fun trackAddToCart(product: com.elmerio.models.ProductDetails, context: android.content.Context?) = logEvent("add_to_cart", product.name.orEmpty())
}
