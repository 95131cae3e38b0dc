package com.elmerio.features.store.settings

import android.content.Context
import com.elmerio.bases.BaseFragment
import databinding.FragmentTabBinding

/** What Hilt generates for SettingsFragment: its fields from the app's component. */
abstract class Hilt_SettingsFragment : BaseFragment<FragmentTabBinding, SettingsViewModel>() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (this as SettingsFragment).languageWords = component.languageWords()
    }
}
