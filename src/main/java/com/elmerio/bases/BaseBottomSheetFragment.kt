package com.elmerio.bases

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.di.HiltViewModelFactory
import com.elmerio.App
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

/** A bottom sheet: it inflates its binding, sets up its views and callbacks, and handles its view model's actions. */
abstract class BaseBottomSheetFragment<VB : ViewBinding, VM : BaseViewModel> : BottomSheetDialogFragment() {
    abstract val viewModel: VM
    var binding: VB? = null
        private set

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltViewModelFactory((requireContext().applicationContext as App).component)

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    open fun initViews() {}

    open fun setupCallbacks() {}

    open fun handleAction(action: Any) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createBinding(inflater, container).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupCallbacks()
        viewLifecycleOwner.lifecycleScope.launch { viewModel.actions.collect { handleAction(it) } }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
