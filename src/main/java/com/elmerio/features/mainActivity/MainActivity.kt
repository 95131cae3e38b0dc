package com.elmerio.features.mainActivity

import android.view.LayoutInflater
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityMainBinding

/** Hosts the app's screens, from the splash on; each start loads the store's texts in the current language. */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    private val viewModel: MainViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater) = ActivityMainBinding.inflate(inflater)

    override fun setupViews() {
        viewModel.loadLanguageWords()
    }
}
