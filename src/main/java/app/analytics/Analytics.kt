package app.analytics

/** Logs the app's analytics events, one for the app. */
class AnalyticsLogger

/** Reports crashes and non-fatal errors, one for the app. */
class CrashReporter
