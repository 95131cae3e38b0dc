package com.elmerio.features.hostStoreFragment

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.di.HiltViewModelFactory
import com.elmerio.App
import com.elmerio.bases.BaseFragment
import databinding.FragmentHostStoreBinding

/** What Hilt generates for HostStoreFragment: its fields and view model from the app's component. */
abstract class Hilt_HostStoreFragment : BaseFragment<FragmentHostStoreBinding, HostStoreViewModel>() {
    private val component get() = (requireContext().applicationContext as App).component

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val fragment = this as HostStoreFragment
        fragment.schemaDataStore = component.schemaStorage()
        fragment.languageWords = component.languageWords()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltViewModelFactory(component)
}
