package com.elmerio.features.store.rating

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import databinding.FragmentTabBinding

/** An order's rating. It holds what its area gives it. */
class RatingFragment : BaseFragment<FragmentTabBinding, RatingViewModel>() {
    override val viewModel: RatingViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
