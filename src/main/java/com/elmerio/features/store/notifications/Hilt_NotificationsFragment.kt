package com.elmerio.features.store.notifications

import android.content.Context
import com.elmerio.bases.BaseFragment
import databinding.NotificationsBinding

/** What Hilt generates for NotificationsFragment: its fields from the app's component. */
abstract class Hilt_NotificationsFragment : BaseFragment<NotificationsBinding, NotificationsViewModel>() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (this as NotificationsFragment).userDataStore = component.userRepository()
    }
}
