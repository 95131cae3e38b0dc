/*
 * In onAttach, after the base attach, fills HomePageFragment's injected fields. The language words
 * come from the app's component. AnalyticsEvents is built from the component's firebaseAnalytics
 * and from its logger and crash reporter providers.
 */
package com.elmerio.features.store.homePage

import android.content.Context
import app.analytics.AnalyticsLogger
import app.analytics.CrashReporter
import app.events.AnalyticsEvents
import com.elmerio.bases.BaseFragment
import databinding.FragmentHomeBinding

/** What Hilt generates for HomePageFragment: its fields from the app's component. */
abstract class Hilt_HomePageFragment : BaseFragment<FragmentHomeBinding, HomePageViewModel>() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if any other subclass extends this base.
        val fragment = this as HomePageFragment
        fragment.languageWords = component.languageWords()
        fragment.analyticsEvents = AnalyticsEvents(
            component.firebaseAnalytics(),
            component.analyticsLoggerProvider.get() as AnalyticsLogger,
            component.crashReporterProvider.get() as CrashReporter,
        )
    }
}
