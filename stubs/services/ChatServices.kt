// Stand-in for the chat SDKs (Intercom, Zendesk), which cannot run here: setup does nothing; opening the chat says so in a toast.
package services

import android.app.Activity
import android.app.Application
import com.elmerio.models.SettingsModel

object ChatServices {
    fun setupIntercom(intercom: SettingsModel.ServiceKey, application: Application?) {}

    fun setupZendesk(zendesk: SettingsModel.ServiceKey, application: Application?) {}

    fun openZendesk(activity: Activity) = android.widget.Toast.makeText(activity, "Zendesk chat", android.widget.Toast.LENGTH_SHORT).show()
}
