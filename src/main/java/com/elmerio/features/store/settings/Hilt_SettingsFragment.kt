package com.elmerio.features.store.settings

import android.content.Context
import com.elmerio.bases.BaseFragment
import databinding.FragmentSettingsBinding

/** What Hilt generates for SettingsFragment: its fields from the app's component. */
abstract class Hilt_SettingsFragment : BaseFragment<FragmentSettingsBinding, SettingsViewModel>() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (this as SettingsFragment).languageWords = component.languageWords()
    }
}
