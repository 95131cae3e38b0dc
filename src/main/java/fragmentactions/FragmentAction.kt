package fragmentactions

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.repository.DataStoreManager
import com.elmerio.features.authentication.hostLogin.HostLoginFragment
import kotlinx.coroutines.launch

/** A screen's callback; [kind] 2 is the host login's confirmed log out. */
class FragmentAction(val fragment: Fragment, val kind: Int) : () -> Unit {
    /** Clears the stored login and user, then leaves the host login. */
    override fun invoke() {
        val host = fragment as HostLoginFragment
        val store = host.component.dataStoreManagerProvider.get() as DataStoreManager
        host.lifecycleScope.launch {
            store.writePreference(DataStoreManager.tokenKey, "")
            store.writePreference(DataStoreManager.userDataKey, "")
            host.leave()
        }
    }
}
