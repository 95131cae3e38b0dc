/*
 * Shows a screen for the store's brands that only inflates the shared tab layout and binds its
 * BrandsViewModel; no views, listeners or handlers are set here.
 */
package com.elmerio.features.store.brands

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import databinding.FragmentTabBinding

/** The store's brands. It holds what its area gives it. */
class BrandsFragment : BaseFragment<FragmentTabBinding, BrandsViewModel>() {
    override val viewModel: BrandsViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
