/*
 * Fills MenuFragment's fields from the app component when it attaches: language words, settings,
 * user and session stores, the store holder, and a new analytics helper built from three
 * providers.
 */
package com.elmerio.features.menuTheme.menu

import android.content.Context
import androidx.viewbinding.ViewBinding
import app.analytics.AnalyticsLogger
import app.analytics.CrashReporter
import app.di.AppComponent
import app.di.SettingsManager
import app.events.AnalyticsEvents
import com.elmerio.bases.BaseFragment
import com.elmerio.bases.BaseViewModel

/** What Hilt generates for MenuFragment: its fields from the app's component. */
abstract class Hilt_MenuFragment<VB : ViewBinding, VM : BaseViewModel> : BaseFragment<VB, VM>() {
    /**
     * This runs after super.onAttach, so the fields are set before onCreate and any view code that
     * reads them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException for any subclass other than MenuFragment.
        val fragment = this as MenuFragment
        fragment.languageWords = component.languageWords()
        fragment.settingsManager = component.settingsManagerProvider.get() as SettingsManager
        fragment.userRepository = component.userRepository()
        fragment.deviceSessionStore = AppComponent.provideDeviceSessionStore(component)
        fragment.dualStoreHolder = component.dualStoreHolder()
        // A new AnalyticsEvents is built on each attach, not cached.
        fragment.analyticsEvents = AnalyticsEvents(
            component.firebaseAnalytics(),
            component.analyticsLoggerProvider.get() as AnalyticsLogger,
            component.crashReporterProvider.get() as CrashReporter,
        )
    }
}
