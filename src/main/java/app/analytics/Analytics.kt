package app.analytics

import com.elmerio.models.User
import io.sentry.Sentry

/** Logs the app's analytics events, one for the app. */
class AnalyticsLogger

/** Reports crashes and non-fatal errors to Sentry, one for the app. */
class CrashReporter {
    /** Tags later reports with the signed-in customer. */
    fun setUser(user: User) {
        Sentry.setUser(io.sentry.protocol.User().apply { id = user.id.toString(); email = user.email })
    }
}
