/*
 * Fills the injected fields of certain custom views from the app component. This happens in the
 * superclass constructor, so it runs before the subclass's own initializers.
 */
package base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.analytics.AnalyticsLogger
import app.analytics.CrashReporter
import app.di.AppComponentHolder
import app.di.SettingsManager
import app.events.AnalyticsEvents
import app.productcell.ProductCellView
import com.elmerio.features.store.ratingDetails.subControllers.StepperView

/** The app's custom views; [flags] keeps the callers' call shape. As Hilt would, it fills their `@Inject` fields before their init blocks run. */
open class BaseView(context: Context, attrs: AttributeSet? = null, flags: Int = 0) : FrameLayout(context, attrs) {
    init {
        // Requires an application context that implements AppComponentHolder, or the cast throws.
        val component = (context.applicationContext as AppComponentHolder).appComponent
        // Only a ProductCellView receives these five fields; other subclasses skip this block.
        if (this is ProductCellView) {
            // Provider results are cast, so a provider that returns another type throws here.
            analyticsEvents = AnalyticsEvents(component.firebaseAnalytics(), component.analyticsLoggerProvider.get() as AnalyticsLogger, component.crashReporterProvider.get() as CrashReporter)
            currencyDataStore = component.dualStoreHolder()
            languageWords = component.languageWords()
            settingsManager = component.settingsManagerProvider.get() as SettingsManager
            userDataStore = component.userRepository()
        }
    }

    init {
        // Runs after the first block. A StepperView receives only languageWords.
        if (this is StepperView) languageWords = (context.applicationContext as AppComponentHolder).appComponent.languageWords()
    }
}
