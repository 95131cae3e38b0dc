package com.elmerio.features.store.wishList

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import databinding.FragmentTabBinding

/** The customer's wish list. It holds what its area gives it. */
class WishListFragment : BaseFragment<FragmentTabBinding, WishListViewModel>() {
    override val viewModel: WishListViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
