package com.elmerio.features.splash

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.di.HiltViewModelFactory
import com.elmerio.App
import com.elmerio.bases.BaseFragment
import databinding.SplashBinding

/** What Hilt generates for SplashFragment: its fields and view model from the app's component. */
abstract class Hilt_SplashFragment : BaseFragment<SplashBinding, SplashViewModel>() {
    private val component get() = (requireContext().applicationContext as App).component

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val fragment = this as SplashFragment
        fragment.schemaDataStore = component.schemaStorage()
        fragment.settingsRepository = component.schemaRepository()
        fragment.userDataStore = component.userRepository()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltViewModelFactory(component)
}
