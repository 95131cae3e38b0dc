/*
 * Declares the settings currency sheet's view model and inflates the shared tab layout, with no
 * views or listeners set.
 */
package com.elmerio.features.store.settings.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.features.store.settings.SettingsViewModel
import databinding.FragmentTabBinding

/** The settings' currency picker. It holds what its area gives it. */
class SettingsCurrencySheetFragment : BaseBottomSheetFragment<FragmentTabBinding, SettingsViewModel>() {
    /**
     * Each sheet gets its own SettingsViewModel, and that view model's init starts an about
     * request, so every opening starts one.
     */
    override val viewModel: SettingsViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
