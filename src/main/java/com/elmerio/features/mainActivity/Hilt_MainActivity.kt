package com.elmerio.features.mainActivity

import androidx.lifecycle.ViewModelProvider
import app.di.HiltViewModelFactory
import com.elmerio.App
import databinding.ActivityMainBinding
import mb.BaseActivity

/** What Hilt generates for MainActivity: its view models from the app's component. */
abstract class Hilt_MainActivity : BaseActivity<ActivityMainBinding>() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltViewModelFactory((application as App).component)
}
