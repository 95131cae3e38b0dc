/*
 * Hosts the menu theme's navigation graph inside this fragment's root view, adding the nav host
 * only when none is there yet.
 */
package com.elmerio.features.hostRestaurantFragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.elmerio.R
import com.elmerio.bases.BaseFragment
import databinding.FragmentTabBinding

/** The menu-theme store host: the menu theme's own graph (the menu, its search, the cart, checkout). */
class HostRestaurantFragment : BaseFragment<FragmentTabBinding, MainRestaurantViewModel>() {
    override val viewModel: MainRestaurantViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)

    override fun setupViews() {
        // The root takes the menuHost id so the transaction below has a container id to replace
        // into and to look the nav host up by.
        binding!!.root.id = R.id.menuHost
        // After recreation the fragment manager restores the nav host itself, so one is only added
        // on first creation.
        if (childFragmentManager.findFragmentById(R.id.menuHost) == null) {
            val host = NavHostFragment.create(R.navigation.nav_menu)
            // Being the primary navigation fragment lets system back pop this nav host's back
            // stack first.
            childFragmentManager.beginTransaction().replace(R.id.menuHost, host).setPrimaryNavigationFragment(host).commit()
        }
    }
}
