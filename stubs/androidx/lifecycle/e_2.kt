// Stand-in for sentry-compose's SentryLifecycleObserver (internal), which adds the listener to the controller while started.
package androidx.lifecycle

import androidx.navigation.NavHostController
import io.sentry.android.navigation.SentryNavigationListener

class e_2(val navController: NavHostController, val listener: SentryNavigationListener) : LifecycleObserver
