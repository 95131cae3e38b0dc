package com.elmerio.features.store.settings

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.di.HiltViewModelFactory
import com.elmerio.App
import com.elmerio.bases.BaseFragment
import databinding.FragmentTabBinding

/** What Hilt generates for SettingsFragment: its fields and view model from the app's component. */
abstract class Hilt_SettingsFragment : BaseFragment<FragmentTabBinding, SettingsViewModel>() {
    private val component get() = (requireContext().applicationContext as App).component

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (this as SettingsFragment).languageWords = component.languageWords()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltViewModelFactory(component)
}
