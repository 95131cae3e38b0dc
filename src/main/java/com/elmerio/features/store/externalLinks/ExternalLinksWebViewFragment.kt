package com.elmerio.features.store.externalLinks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import com.elmerio.bases.EmptyViewModel
import databinding.FragmentTabBinding

/** An outside link shown in a web view. It holds what its area gives it. */
class ExternalLinksWebViewFragment : BaseFragment<FragmentTabBinding, EmptyViewModel>() {
    override val viewModel: EmptyViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
