// Stand-in for the chat SDKs (Intercom, Zendesk), which cannot run here: setup and opening the chat do nothing.
package services

import android.app.Activity
import android.app.Application
import com.elmerio.models.SettingsModel

object ChatServices {
    fun setupIntercom(intercom: SettingsModel.ServiceKey, application: Application?) {}

    fun setupZendesk(zendesk: SettingsModel.ServiceKey, application: Application?) {}

    fun openZendesk(activity: Activity) {}
}
