package com.elmerio.features.hostRestaurantFragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import databinding.FragmentTabBinding

/** The menu-theme store host. It holds what its area gives it. */
class HostRestaurantFragment : BaseFragment<FragmentTabBinding, MainRestaurantViewModel>() {
    override val viewModel: MainRestaurantViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
