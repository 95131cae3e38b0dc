package app.events

import app.analytics.AnalyticsLogger
import app.analytics.CrashReporter
import com.google.firebase.analytics.FirebaseAnalytics

/** Sends the app's analytics events to Firebase and the app's logger. */
class AnalyticsEvents(
    val firebaseAnalytics: FirebaseAnalytics,
    val analyticsLogger: AnalyticsLogger,
    val crashReporter: CrashReporter,
)
