// Stand-in for sentry-android-navigation's SentryNavigationListener (not in this build): breadcrumbs and tracing flags.
package io.sentry.android.navigation

class SentryNavigationListener(val enableNavigationBreadcrumbs: Boolean, val enableNavigationTracing: Boolean)
