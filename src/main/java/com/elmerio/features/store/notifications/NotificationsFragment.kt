package com.elmerio.features.store.notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import databinding.FragmentTabBinding

/** The customer's notifications. It holds what its area gives it. */
class NotificationsFragment : BaseFragment<FragmentTabBinding, NotificationsViewModel>() {
    override val viewModel: NotificationsViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
