package app.adapters

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsLogger
import app.analytics.CrashReporter
import app.di.AppComponent
import app.di.AppComponentHolder
import app.di.SettingsManager
import app.events.AnalyticsEvents
import app.recycler.BaseHeaderAdapter
import com.elmerio.models.StoreAbout

/** What Hilt generates for MoreMenuView, a vertical card: its fields from the app's component, and its title over its rows. */
abstract class BaseMenuView(context: Context) : LinearLayout(context) {
    fun inject() {
        val component = (context.applicationContext as AppComponentHolder).appComponent
        (this as MoreMenuView).apply {
            settingsManager = component.settingsManagerProvider.get() as SettingsManager
            appData = AppComponent.provideAppData(component)
            languageWords = component.languageWords()
            userDataStore = component.userRepository()
            schemaDataStore = component.schemaStorage()
            analyticsEvents = AnalyticsEvents(
                component.firebaseAnalytics(),
                component.analyticsLoggerProvider.get() as AnalyticsLogger,
                component.crashReporterProvider.get() as CrashReporter,
            )
            currencyDataStore = component.dualStoreHolder()
            languageDataStore = component.schemaRepository()
        }
    }

    /**
     * Shows the user's menu, whose taps hand on the row's path, or else the settings menu, whose taps
     * hand on the row with the kind of links it opens (contact links for "contact_us", else pages).
     */
    suspend fun showItems(
        isSupport: Boolean,
        support: ArrayList<StoreAbout> = ArrayList(),
        menu: ArrayList<StoreAbout> = ArrayList(),
        about: ArrayList<StoreAbout>? = null,
    ) {
        val view = this as MoreMenuView
        val section = if (isSupport) view.buildUserItems() else view.buildSettingsItems(support, menu, about)
        (getChildAt(0) as TextView).text = section.name
        ((getChildAt(1) as RecyclerView).adapter as BaseHeaderAdapter).apply {
            onItemClick = { item ->
                if (isSupport) view.onUserItemClick?.invoke(item.path.orEmpty())
                else view.onItemClick?.invoke(item, item.type ?: if (item.path == "contact_us") StoreAbout.ContactType.ContactLinks else StoreAbout.ContactType.Pages)
            }
            update(section.items.orEmpty())
        }
    }
}
